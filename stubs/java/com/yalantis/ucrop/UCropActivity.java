// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): shows the picture under
// the crop frame of the chosen ratio, one button per ratio offered, and Crop, which writes the part
// under the frame (the largest centred rectangle of that ratio) to the output file Uri in the format and
// quality asked for. Answers RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yalantis.ucrop.view.UCropView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public UCropView cropView;
    private Bitmap picture;
    private float[] ratios = {0};
    private float ratio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        try (InputStream in = getContentResolver().openInputStream(extras.getParcelable(UCrop.EXTRA_INPUT_URI))) {
            // Decoded at full size and as stored, while uCrop samples large pictures down to its
            // maximum bitmap size and turns them by their EXIF orientation.
            picture = BitmapFactory.decodeStream(in);
            if (picture == null) {
                throw new IllegalArgumentException("Not a picture");
            }
        } catch (Exception e) {
            finish(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        cropView = new UCropView(this, null);
        cropView.getCropImageView().setImageBitmap(picture);
        layout.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        String[] titles = extras.getStringArray(UCrop.Options.TITLES);
        if (titles != null) {
            ratios = extras.getFloatArray(UCrop.Options.RATIOS);
            for (int i = 0; i < titles.length; i++) {
                float choice = ratios[i];
                addButton(buttons, titles[i]).setOnClickListener(view -> setRatio(choice));
            }
        }
        addButton(buttons, "Crop").setOnClickListener(view -> crop());
        layout.addView(buttons);
        setContentView(layout);
        setRatio(ratios[extras.getInt(UCrop.Options.SELECTED, 0)]);
    }

    private Button addButton(LinearLayout row, String title) {
        Button button = new Button(this);
        button.setText(title);
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void setRatio(float ratio) {
        this.ratio = ratio > 0 ? ratio : picture.getWidth() / (float) picture.getHeight();
        cropView.getOverlayView().setTargetAspectRatio(this.ratio);
    }

    private void crop() {
        Bundle extras = getIntent().getExtras();
        Uri output = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (width > height * ratio) {
            width = Math.max(1, Math.round(height * ratio));
        } else {
            height = Math.max(1, Math.round(width / ratio));
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.valueOf(extras.getString(UCrop.Options.FORMAT, "JPEG")), extras.getInt(UCrop.Options.QUALITY, 90), out);
            // Only the output Uri goes back here; uCrop's result also carries the crop's aspect
            // ratio, size and offsets.
            finish(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            finish(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
    }

    private void finish(int resultCode, Intent result) {
        setResult(resultCode, result);
        finish();
    }
}
