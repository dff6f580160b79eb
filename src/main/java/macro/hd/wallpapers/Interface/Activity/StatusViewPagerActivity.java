/*
 * Shows a swipeable preview of the status images and videos passed in through the launching
 * Intent, one StatusImageFragment per item. The field position tracks the page in view: the page
 * listener updates it and then calls updateButtons, and every button acts on images.get(position).
 * The download button either saves the item into FileUtils.getDownloadPath() or deletes the saved
 * copy, depending on whether a file with the same name already exists there. When the type extra
 * is 2, a delete also closes the screen.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.Images;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.Utilily.Logger;
import macro.hd.wallpapers.Utilily.FileUtils;
import macro.hd.wallpapers.notifier.NotifierFactory;
import macro.hd.wallpapers.ui.fragment.StatusImageFragment;

public class StatusViewPagerActivity extends BaseActivity {

    private ViewPager viewPager;

    private ArrayList<Images> images = new ArrayList<>();

    /**
     * Index of the page in view, seeded from the pos extra and kept in step by onPageSelected.
     */
    int position = 0;

    int type;

    private com.github.clans.fab.FloatingActionButton downloadButton;

    private ImagePagerAdapter adapter;


    /**
     * Uses two separate try blocks, so a failure in the download check still lets the
     * set-wallpaper button be updated. That button is hidden for videos, and also when the current
     * item cannot be read, for example when images is null or position is out of range.
     */
    private void updateButtons() {
        try {
            if (isDownloaded()) {
                downloadButton.setLabelText(getString(R.string.label_delete));
                downloadButton.setImageResource(R.mipmap.ic_delete_saver);
            } else {
                downloadButton.setLabelText(getString(R.string.label_new_Dwn));
                downloadButton.setImageResource(R.mipmap.ic_download_saver);
            }



        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (images.get(position).isVideo()) {
                findViewById(R.id.img_set).setVisibility(View.GONE);
            } else {
                findViewById(R.id.img_set).setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            findViewById(R.id.img_set).setVisibility(View.GONE);
        }


    }


    /**
     * If the isFinishing check throws, for example because context is not an Activity, the
     * exception is only logged and the dialog is still built.
     */
    private void showDeleteDialog(final Context context,final String path) {
        try {
            if (((Activity) context).isFinishing())
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder alertDialogBuilder = null;
        // On API 21 and later the dialog uses the custom dark style only when the theme mode is 1
        // and uses the light material alert theme otherwise; older versions use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            SettingStore pref = SettingStore.getInstance(context);
            boolean isDark = false;
            if (pref.getThemeMode() != 0 &&
                    pref.getThemeMode() == 1) {
                isDark = true;
            }

            if (isDark) {
                alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);

            } else {
                alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            }
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }


        alertDialogBuilder.setTitle(getString(R.string.label_dlt_f));
        alertDialogBuilder.setMessage(getString(R.string.label_ask_dlt));
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    FileUtils.deleteFile(context, path);
                    // With type 2 the screen closes after the delete and raises notifier 8 event
                    // 15, the same event StatusSaverActivity fires when its third tab is selected.
                    // Other types stay open, and updateButtons flips the label back to download.
                    if (type == 2) {
                        finish();
                        NotifierFactory.getInstance().getNotifier(8).notifyEvent(15, null);
                    } else {
                        updateButtons();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };


        alertDialogBuilder.setPositiveButton(getString(R.string.label_yes), yesListener);

        alertDialogBuilder.setNegativeButton(getString(R.string.label_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setCancelable(true);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * The check goes by file name alone: for an item with path /x/y/abc.jpg it looks for abc.jpg
     * directly inside the download folder. A path with no slash gives lastIndexOf -1, so the whole
     * path is used as the name.
     */
    private boolean isDownloaded() {
        Images currentImage = images.get(position);
        String folderPath = FileUtils.getDownloadPath();
        String sub_path = currentImage.getPath();
        String imageName = sub_path.substring(sub_path.lastIndexOf("/") + 1);

        File file = new File(folderPath + "/" + imageName);

        if (file.exists()) {
            return true;
        }

        return false;
    }


    private void openSetChooser(String path) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri localUri = Uri.fromFile(new File(path));
        intent.setDataAndType(localUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("mimeType", "image/*");
        startActivity(Intent.createChooser(intent, getString(R.string.label_set_dialog)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTheme();
        applyLocale();
        setContentView(R.layout.activity_satus_listing);

        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            // Without extras, images stays the empty list and position stays 0, so the adapter
            // reports no pages. The cast is unchecked, and the list extra must hold Images items.
            images = (ArrayList<Images>) bundle.getSerializable("list");
            position = bundle.getInt("pos");
            type = bundle.getInt("type");

        }
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_pre));


        viewPager = findViewById(R.id.viewpager);
        viewPager.setClipToPadding(false);

        viewPager.setPageMargin(dpToPx(12));
        adapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setCurrentItem runs before the page listener is added, so it does not trigger
        // onPageSelected; updateButtons is called explicitly later for the starting item.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.log("onPageScrolled", "position:" + position + " positionOffset" + positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the outer instance is named explicitly.
                StatusViewPagerActivity.this.position = position;
                updateButtons();
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (images == null)
                        return;
                    Images currentImage = images.get(position);
                    FileUtils.shareFile(StatusViewPagerActivity.this, "", currentImage.getPath(), "",
                            currentImage.isVideo());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        findViewById(R.id.btn_repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Images currentImage = images.get(position);

                    FileUtils.repostFile(StatusViewPagerActivity.this, currentImage.getPath(), currentImage.isVideo());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        findViewById(R.id.img_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Images currentImage = images.get(position);

                    openSetChooser(currentImage.getPath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // The button is assigned before the first updateButtons call, which would otherwise throw
        // inside its first try block and leave the label unset.
        downloadButton = findViewById(R.id.btn_download);

        updateButtons();


        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The folder and name are worked out the same way as in isDownloaded, so the
                    // delete path points at exactly the file that check found.
                    Images currentImage = images.get(position);
                    String folderPath = FileUtils.getDownloadPath();
                    String sub_path = currentImage.getPath();
                    String imageName = sub_path.substring(sub_path.lastIndexOf("/") + 1);

                    if (isDownloaded()) {
                        File file = new File(folderPath + "/" + imageName);
                        showDeleteDialog(StatusViewPagerActivity.this, file.getAbsolutePath());
                    } else {
                        // After saving, updateButtons runs isDownloaded again, which switches the
                        // button to delete once the file exists.
                        FileUtils.saveFile(StatusViewPagerActivity.this, currentImage.getPath(), imageName, folderPath);
                        updateButtons();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ads and drops the view and list references; images.clear empties the list
        // object that was read from the extras.
        if (WallpapersApplication.getAdManager() != null)
            WallpapersApplication.getAdManager().destroyAds();

        viewPager = null;
        adapter = null;
        if (images != null)
            images.clear();

        images = null;
        downloadButton = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    public int dpToPx(int dp) {
        // Scales by the screen's physical horizontal dpi over DENSITY_DEFAULT (160), not by the
        // density bucket: with an xdpi of 320, 12 dp gives 12 × 2 = 24 px.
        float px = dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    /**
     * Caches one fragment per position, so getItem() returns the same instance each time.
     * "isPlay" is true only for the page that matched the current position when its fragment was
     * first created.
     */
    public class ImagePagerAdapter extends FragmentPagerAdapter {

        SparseArray<Fragment> fragments = new SparseArray<>();

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero pages, so getItem is never asked for an index.
            if (images == null || images.size() <= 0)
                return 0;

            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            } else {
                Bundle bundle = new Bundle();
                // The Images item is cast to Serializable to fit the Bundle, and the cast throws
                // if that class does not implement it.
                bundle.putSerializable("images", (Serializable) images.get(position));
                // isPlay is true when this position equals the page in view at the time the
                // fragment is created, for example the starting page opened from pos.
                bundle.putBoolean("isPlay", StatusViewPagerActivity.this.position == position);
                f = new StatusImageFragment();
                f.setArguments(bundle);
                fragments.put(position, f);
                return f;
            }

        }
    }
}
