/*
 * Builds the view for one BundlePage: a full-screen FrameLayout holding a centred page whose
 * height equals the given screen height and whose width keeps an 800 by 1280 ratio. The page
 * background loads through BitmapManager while a progress bar shows. When that load reports
 * completion, each BundleButton becomes an ImageView whose position and size are scaled from the
 * 800 by 1280 design to the page. Each button gets its own image and, if it has a link, opens that
 * link on tap. getView returns the finished layout.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytelix.runspace.R;

import java.util.ArrayList;

public class BundlePageCreator {

    /**
     * Design-space size of a page; getParamsRelativeToScreen divides button coordinates by these
     * values to scale them.
     */
    private static final int DEFAULT_PAGE_HEIGHT = 1280;
    private static final int DEFAULT_PAGE_WIDTH = 800;
    private FrameLayout parentLayout;
    private float pageHeight;
    private float pageWidth;

    private ArrayList<Alert> alerts;


    public BundlePageCreator(final Context context, final BitmapManager bitmapManager, int screenSizeW, float screenSizeH, final BundlePage bundlePage) {

        pageHeight = screenSizeH;
        // Subtracts from 800 the share of it that matches how far the screen falls short of 1280,
        // which reduces to 800 * H / 1280. For H = 640: (1280 - 640) * 100 / 1280 = 50, times 800
        // / 100 = 400, so the width is 800 - 400 = 400.
        pageWidth = DEFAULT_PAGE_WIDTH - (DEFAULT_PAGE_HEIGHT - screenSizeH) * 100 / DEFAULT_PAGE_HEIGHT * DEFAULT_PAGE_WIDTH / 100; //this keeps the page at the default width to height ratio


        parentLayout = new FrameLayout(context);

        ViewGroup.LayoutParams originalParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(originalParams);


        //set the page background's size
        FrameLayout.LayoutParams paramsContainer = new FrameLayout.LayoutParams((int) pageWidth, (int) pageHeight);
        // Centres the page in the full-screen parent, leaving equal side margins when the screen
        // is wider than the page.
        paramsContainer.gravity = Gravity.CENTER;


        FrameLayout pageContainerLayout = new FrameLayout(context);
        pageContainerLayout.setLayoutParams(paramsContainer);

        ImageView backgroundImage = new ImageView(context);
        backgroundImage.setTag(bundlePage.getBackgroundUrl());
        // Inflated with no parent, so its layout params come from progressBarParams when it is
        // added below.
        final ProgressBar progressBar = (ProgressBar) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_progress_dialog, null);
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.CENTER;

        pageContainerLayout.addView(backgroundImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageContainerLayout.addView(progressBar, progressBarParams);
        // Buttons are created only inside this callback, so they appear only after imageLoaded is
        // called, and the progress bar is hidden at that point.
        bitmapManager.displayImage(bundlePage.getBackgroundUrl(), backgroundImage, new BitmapManager.ImageManager() {

            @Override
            public void imageLoaded() {
                progressBar.setVisibility(View.GONE);
                for (int i = 0; i < bundlePage.getButtons().size(); i++) {

                    final BundleButton bundleButton = bundlePage.getButtons().get(i);

                    ImageView imageView = new ImageView(context);


                    // Buttons with a null or empty link get no click listener and act as plain
                    // images.
                    if (bundleButton.getLinkUrl() != null && bundleButton.getLinkUrl().length() > 0) {

                        imageView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                Uri address = Uri.parse(bundleButton.getLinkUrl());
                                Intent openlinkIntent = new Intent(Intent.ACTION_VIEW, address);

                                // Skips the launch when no app can handle the link, since
                                // startActivity would otherwise throw ActivityNotFoundException.
                                if (openlinkIntent.resolveActivity(context.getPackageManager()) != null) {

                                    Intent intent = Intent.createChooser(openlinkIntent, "Open with...");
                                    // The context may not be an Activity, and starting an activity
                                    // from a non-Activity context requires this flag.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);

                                }

                            }
                        });
                    }

                    FrameLayout.LayoutParams params = getParamsRelativeToScreen(bundleButton.getPosX(), bundleButton.getPosY(), bundleButton.getWidth(), bundleButton.getHeight());
                    pageContainerLayout.addView(imageView, params);

                    imageView.setTag(bundleButton.getImageUrl());
                    // Passes null as the callback, so nothing runs when a button image finishes
                    // loading.
                    bitmapManager.displayImage(bundlePage.getButtons().get(i).getImageUrl(), imageView, null);

                }
            }
        });

        alerts = new ArrayList<Alert>();

        // Reuses paramsContainer, so the page keeps its computed size and centre gravity inside
        // the parent.
        parentLayout.addView(pageContainerLayout, paramsContainer);

    }

    /**
     * Scales design coordinates to the page, truncating each result to an int. With pageWidth 400
     * and pageHeight 640, a button at posX 100, posY 256, sized 200 by 128, gets leftMargin 50,
     * topMargin 128 and size 100 by 64.
     */
    private FrameLayout.LayoutParams getParamsRelativeToScreen(int posX, int posY, int width, int height) {
        width = (int) (width * pageWidth / DEFAULT_PAGE_WIDTH);
        height = (int) (height * pageHeight / DEFAULT_PAGE_HEIGHT);

        //scale the button's size and position to the page
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.topMargin = (int) (posY * pageHeight / DEFAULT_PAGE_HEIGHT);
        params.leftMargin = (int) (posX * pageWidth / DEFAULT_PAGE_WIDTH);
        return params;
    }

    public View getView() {
        return parentLayout;
    }

    private class Alert {
        private String name;
        private TextView txtAlert;

        public Alert(String name, TextView txtAlert) {
            this.name = name;
            this.txtAlert = txtAlert;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TextView getTxtAlert() {
            return txtAlert;
        }

        public void setTxtAlert(TextView txtAlert) {
            this.txtAlert = txtAlert;
        }
    }
}
