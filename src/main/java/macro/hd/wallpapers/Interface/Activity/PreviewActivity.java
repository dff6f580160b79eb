/*
 * Loads a single image into the layout's preview view when the screen is created, with Glide
 * fetching and decoding it off the main thread.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import macro.hd.wallpapers.R;

/** Full-size preview of a wallpaper: shows the image at the "path" extra (a URL or a file). */
public class PreviewActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imageView = findViewById(R.id.previewImage);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed; the extra is read once, at creation only.
        Glide.with(this).load(getIntent().getStringExtra("path")).into(imageView);
    }
}
