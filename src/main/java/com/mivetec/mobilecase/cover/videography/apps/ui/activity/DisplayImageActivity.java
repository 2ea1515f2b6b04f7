/*
 * Runs the cover editor screen: the photo stored under the cropped-image preference is drawn in
 * iv_gallery beneath a frame image in iv_cover, with a StickerView layered on top for image and
 * text stickers. One shared click listener drives the toolbar. It toggles the frame, sticker and
 * effect panels so that at most one is visible at a time, opens the text editor, or starts a
 * pick-then-crop flow. The picker result (request 1) launches UCrop, and the crop result (request
 * 142) replaces originalBitmap and the stored URI. Filters always start from a fresh copy of
 * originalBitmap, so effects replace each other rather than stack, and frame choices arrive as
 * local broadcasts that swap the cover drawable.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivetec.mobilecase.cover.videography.apps.InterstitialAdActivity;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.FrameAdapter;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.StickerAdapter;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.ThumbnailsAdapter;
import com.mivetec.mobilecase.cover.videography.apps.ui.text.TextEditorFragment;
import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.MultiTouchListener;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.a.TextSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yalantis.ucrop.UCrop;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayImageActivity extends InterstitialAdActivity implements ThumbnailsAdapter.FilterListener {

    static {
        // The photofilters filters run native code, so this library is loaded once when the class
        // is initialised, before any filter can be processed.
        System.loadLibrary("NativeImageProcessor");
    }

    @BindView(R.id.iv_gallery)
    ImageView iv_gallery;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    /**
     * Bound to the btnHome id, and clicking it opens the save/exit dialog.
     */
    @BindView(R.id.btnHome)
    ImageButton btnSave;
    @BindView(R.id.btnChangeImage)
    ImageButton btnChangeImage;
    @BindView(R.id.btnChangeFrame)
    ImageButton btnChangeFrame;
    @BindView(R.id.btnAddTextSticker)
    ImageButton btnAddTextSticker;
    @BindView(R.id.btnAddSticker)
    ImageButton btnAddSticker;
    @BindView(R.id.btnImageEffect)
    ImageButton btnImageEffect;
    @BindView(R.id.sticker_scrollview)
    HorizontalScrollView sticker_scrollview;
    @BindView(R.id.rv_sticker)
    RecyclerView rv_sticker;
    @BindView(R.id.frame_scrollview)
    HorizontalScrollView frame_scrollview;
    @BindView(R.id.rv_frame)
    RecyclerView rv_frame;
    @BindView(R.id.effect_scrollview)
    HorizontalScrollView effect_scrollview;
    @BindView(R.id.rv_thumbnails_effect)
    RecyclerView rv_effect;
    /**
     * Appended to each crop destination file name, so every crop started during this activity's
     * lifetime writes to a distinct cache file: the first is NewCropedImage0, the next
     * NewCropedImage1.
     */
    int fileCounter = 0;
    Dialog exitDialog;
    /**
     * URI of the current photo, first read from preferences in the delayed layout runnable and
     * later replaced by each successful crop.
     */
    Uri imageUri;
    Uri cropUri;
    /**
     * Unfiltered source for all filters; it stays null until the delayed runnable or a crop result
     * sets it.
     */
    Bitmap originalBitmap;
    /**
     * Working copy that onFilterSelected rebuilds from originalBitmap before each filter.
     */
    Bitmap editedBitmap;
    Bitmap backupBitmap;
    MultiTouchListener touchListener;
    TextSticker textSticker;
    /**
     * Frame index read from preferences in onCreate, defaulting to 1; broadcasts from the frame
     * panel change the cover image but not this field.
     */
    int frameIndex;
    /**
     * This same list instance is given to effectAdapter, so loadEffectThumbnails clears and
     * refills it in place instead of replacing it.
     */
    List<ThumbnailItem> filterItems;
    ThumbnailsAdapter effectAdapter;

    /**
     * The button listeners are attached each time the dialog is shown. The dialog's content view
     * is set in onCreate, so it must already exist here.
     */
    void showExitDialog() {
        exitDialog.show();
        exitDialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new SaveConfirmListener(this));
        exitDialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new SaveCancelListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);

        // Butter Knife fills the @BindView fields here, so every use of those fields below must
        // come after this call.
        ButterKnife.bind(this);
        AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // GONE starts all three panels hidden without reserving layout space; the toggles later
        // switch them between VISIBLE and INVISIBLE.
        sticker_scrollview.setVisibility(View.GONE);
        effect_scrollview.setVisibility(View.GONE);
        frame_scrollview.setVisibility(View.GONE);


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.e("Width", String.valueOf(width));
        Log.e("height", String.valueOf(height));

        filterItems = new ArrayList<>();
        // effectAdapter wraps filterItems directly and reports filter taps back to this activity
        // through onFilterSelected.
        effectAdapter = new ThumbnailsAdapter(this, filterItems, this);

        BitmapStickerIcon delete = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flip = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flip.setIconEvent(new FlipHorizontallyEvent());
        // Every sticker gets three corner icons: delete at top-left, scale at bottom-right and
        // horizontal flip at top-right.
        stickerView.setIcons(Arrays.asList(delete, zoom, flip));
        // Registered here and unregistered in onDestroy, so frame changes are received for the
        // whole lifetime of the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(frameReceiver, new IntentFilter(PrefKeys.frameChangedAction));

        Log.d("Hwleooo", "run: w " + iv_cover.getWidth() + "h - " + iv_cover.getHeight());

        String frameKey = PrefKeys.frameIndexKey;
        // Reads the saved frame index (default 1) and uses it as an index into PrefKeys.frames for
        // the first cover image.
        frameIndex = AppGlobals.preferences.getInt(frameKey, 1);


        Glide.with(this)
                .load(PrefKeys.frames[frameIndex])
                .into(iv_cover);

        // Size the gallery and sticker views to the cover once it has been laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("Hwleooo", "run: w " + iv_cover.getWidth() + "h - " + iv_cover.getHeight());
                // Makes the sticker layer and the photo view match the cover's measured size, so
                // stickers and photo line up with the frame.
                stickerView.getLayoutParams().height = iv_cover.getHeight();
                stickerView.getLayoutParams().width = iv_cover.getWidth();
                iv_gallery.getLayoutParams().height = iv_cover.getHeight();
                iv_gallery.getLayoutParams().width = iv_cover.getWidth();
                String imagePath = AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI);
                // The photo URI is read only after the delay, so imageUri stays null until this
                // runnable runs.
                imageUri = Uri.parse(imagePath);

                Glide.with(DisplayImageActivity.this)
                        .load(PrefKeys.loadBitmap(String.valueOf(imageUri)))
                        .into(iv_gallery);

                Bitmap selectedImage = PrefKeys.loadBitmap(String.valueOf(imageUri));
                // When the stored URI yields no bitmap, the user gets a prompt and the three
                // working bitmaps stay unset.
                if (selectedImage == null) {
                    Toast.makeText(DisplayImageActivity.this, "Select an image..!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Three separate mutable ARGB_8888 copies are made, so filtering editedBitmap
                // never changes originalBitmap or backupBitmap.
                originalBitmap = selectedImage.copy(Bitmap.Config.ARGB_8888, true);
                editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                backupBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                iv_gallery.setImageBitmap(originalBitmap);


            }
        }, 500);


        // With seven columns, the sticker grid lays its items out in rows of seven inside the
        // horizontal scroll view.
        final GridLayoutManager layoutManager_sticker
                = new GridLayoutManager(this, 7);
        rv_sticker.setLayoutManager(layoutManager_sticker);

        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerView);

        rv_sticker.setItemAnimator(new DefaultItemAnimator());
        rv_sticker.setAdapter(stickerAdapter);

        // This runs before the delayed runnable, so originalBitmap is still null here and
        // loadEffectThumbnails takes its fallback branch that loads from imageUri.
        loadEffectThumbnails(originalBitmap);

        final GridLayoutManager layoutManager
                = new GridLayoutManager(this, FilterPack.getFilterPack(this).size() + 1);
        rv_effect.setLayoutManager(layoutManager);

        rv_effect.setItemAnimator(new DefaultItemAnimator());
        rv_effect.setAdapter(effectAdapter);


        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.save_alert_dialog);
        exitDialog.setCancelable(false);
        // The dialog cannot be cancelled by touching outside it; only the back key closes it
        // through this listener.
        exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exitDialog.dismiss();
                }
                // Returning true for every key consumes all key events, so no key reaches the
                // default dialog handling.
                return true;
            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                switch (v.getId()) {

                    case R.id.btnHome:


                        showExitDialog();

                        break;
                    case R.id.btnChangeImage:


                        // Hides every panel before handing off to the system picker, so none stays
                        // open when the activity returns.
                        sticker_scrollview.setVisibility(View.INVISIBLE);
                        frame_scrollview.setVisibility(View.INVISIBLE);
                        effect_scrollview.setVisibility(View.INVISIBLE);

                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 1 sends the result to the picker branch of
                        // onActivityResult, which then starts the crop.
                        startActivityForResult(
                                Intent.createChooser(intent, "Select Picture"),
                                1);


                        break;

                    case R.id.btnChangeFrame:
                        // Tapping the button again hides the frame panel; opening it resets the
                        // scroll to the start.
                        if ((frame_scrollview.getVisibility() == View.VISIBLE)) {
                            frame_scrollview.setVisibility(View.INVISIBLE);
                        } else {
                            rv_frame.refreshDrawableState();
                            frame_scrollview.scrollTo(0, 0);
                            frame_scrollview.setVisibility(View.VISIBLE);

                        }
                        sticker_scrollview.setVisibility(View.INVISIBLE);
                        effect_scrollview.setVisibility(View.INVISIBLE);

                        // A new one-row grid with one column per frame, and a new FrameAdapter,
                        // are installed on every tap, including taps that close the panel.
                        final GridLayoutManager layoutManager
                                = new GridLayoutManager(DisplayImageActivity.this, PrefKeys.frames.length);
                        rv_frame.setLayoutManager(layoutManager);

                        FrameAdapter frameAdapter = new FrameAdapter(DisplayImageActivity.this);

                        rv_frame.setAdapter(frameAdapter);

                        break;

                    case R.id.btnAddTextSticker:

                        sticker_scrollview.setVisibility(View.INVISIBLE);
                        frame_scrollview.setVisibility(View.INVISIBLE);
                        effect_scrollview.setVisibility(View.INVISIBLE);

                        // The listener below runs when the editor submits text; it builds a
                        // TextSticker and adds it to stickerView.
                        TextEditorFragment fragment = TextEditorFragment.newInstance(DisplayImageActivity.this);
                        fragment.listener = new TextEditorFragment.TextSubmitListener() {
                            @Override
                            public void onSubmit(String text, int colorCode, Typeface typeface, float size) {
                                textSticker = new TextSticker(DisplayImageActivity.this);
                                textSticker.text = text;
                                // Shrink the text to fit the sticker bounds, ellipsizing the last visible line if it still overflows
                                TextSticker sticker = textSticker;
                                int availableHeight = sticker.textBounds.height();
                                int availableWidth = sticker.textBounds.width();
                                CharSequence currentText = sticker.text;
                                if (currentText != null && currentText.length() > 0 && availableHeight > 0 && availableWidth > 0
                                        && !(sticker.textSize <= 0.0F)) {
                                    // Fitting only happens when there is text, the bounds have
                                    // positive size and the starting text size is positive;
                                    // otherwise textLayout is not rebuilt here.
                                    float targetTextSize = sticker.textSize;
                                    int textHeight;
                                    while (true) {
                                        textHeight = sticker.measureTextHeight(currentText, availableWidth, targetTextSize);
                                        // Stops once the measured height fits or the size has
                                        // reached minTextSize.
                                        if (textHeight <= availableHeight || !(targetTextSize > sticker.minTextSize)) {
                                            break;
                                        }
                                        // Shrinks in steps of 2 and is clamped at minTextSize, so
                                        // the loop ends exactly on the minimum. For example, sizes
                                        // 40, 38, 36 with minimum 35 go 40→38→36→35.
                                        targetTextSize = Math.max(targetTextSize - 2.0F, sticker.minTextSize);
                                    }
                                    // Ellipsizing is only needed when the text still overflows
                                    // even at the minimum size.
                                    if (targetTextSize == sticker.minTextSize && textHeight > availableHeight) {
                                        TextPaint paint = new TextPaint(sticker.textPaint);
                                        paint.setTextSize(targetTextSize);
                                        StaticLayout layout = new StaticLayout(currentText, paint, availableWidth,
                                                Layout.Alignment.ALIGN_NORMAL, sticker.lineSpacingMultiplier, sticker.lineSpacingAdd, false);
                                        if (layout.getLineCount() > 0) {
                                            int lastLine = layout.getLineForVertical(availableHeight) - 1;
                                            if (lastLine >= 0) {
                                                int lineStart = layout.getLineStart(lastLine);
                                                int lineEnd = layout.getLineEnd(lastLine);
                                                float lineWidth = layout.getLineWidth(lastLine);
                                                float ellipsisWidth = paint.measureText("\u2026");
                                                // Drops characters from the end of that line until
                                                // the line plus the "…" fits within the available
                                                // width.
                                                while (availableWidth < lineWidth + ellipsisWidth) {
                                                    lineEnd--;
                                                    lineWidth = paint.measureText(currentText.subSequence(lineStart,
                                                            lineEnd + 1).toString());
                                                }
                                                // Keeps everything before lineEnd and appends "…",
                                                // which cuts off all lines after the last kept one.
                                                sticker.text = currentText.subSequence(0, lineEnd) + "\u2026";
                                            }
                                        }
                                    }
                                    // The final size is the smaller of the editor's chosen size
                                    // and the fitted size. For example, a chosen 30 against a
                                    // fitted 36 gives 30.
                                    sticker.textPaint.setTextSize(Math.min(size, targetTextSize));
                                    sticker.textLayout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textBounds.width(),
                                            sticker.alignment, sticker.lineSpacingMultiplier, sticker.lineSpacingAdd, true);
                                }
                                // These spacing values, the colour, the centre alignment and the
                                // typeface are set after the fitting block, which measures and
                                // lays out with the sticker's existing values.
                                textSticker.lineSpacingMultiplier = 0.1f;
                                textSticker.lineSpacingAdd = 0.1f;
                                textSticker.textPaint.setColor(colorCode);
                                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                                textSticker.textPaint.setTypeface(typeface);
                                stickerView.addSticker(textSticker);
                            }
                        };

                        break;

                    case R.id.btnAddSticker:


                        if ((sticker_scrollview.getVisibility() == View.VISIBLE)) {
                            sticker_scrollview.setVisibility(View.INVISIBLE);
                        } else {
                            sticker_scrollview.scrollTo(0, 0);
                            sticker_scrollview.setVisibility(View.VISIBLE);

                        }
                        frame_scrollview.setVisibility(View.INVISIBLE);
                        effect_scrollview.setVisibility(View.INVISIBLE);


                        break;
                    case R.id.btnImageEffect:


                        if ((effect_scrollview.getVisibility() == View.VISIBLE)) {
                            effect_scrollview.setVisibility(View.INVISIBLE);
                        } else {
                            effect_scrollview.scrollTo(0, 0);
                            effect_scrollview.setVisibility(View.VISIBLE);

                        }
                        frame_scrollview.setVisibility(View.INVISIBLE);
                        sticker_scrollview.setVisibility(View.INVISIBLE);

                        // Thumbnails are rebuilt from originalBitmap on every tap, so they reflect
                        // the latest crop.
                        loadEffectThumbnails(originalBitmap);

                        break;

                    default:
                        break;

                }

            }

        };

        btnChangeImage.setOnClickListener(onClickListener);
        btnChangeFrame.setOnClickListener(onClickListener);
        btnAddTextSticker.setOnClickListener(onClickListener);
        btnAddSticker.setOnClickListener(onClickListener);
        btnImageEffect.setOnClickListener(onClickListener);
        btnSave.setOnClickListener(onClickListener);


        touchListener = new MultiTouchListener();
        // Any touch on the photo first closes all panels and then hands the event to the
        // MultiTouchListener.
        iv_gallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sticker_scrollview.setVisibility(View.INVISIBLE);
                frame_scrollview.setVisibility(View.INVISIBLE);
                effect_scrollview.setVisibility(View.INVISIBLE);

                // The MultiTouchListener's return value decides whether the touch is consumed.
                return touchListener.onTouch(v, event);
            }
        });


    }

    /**
     * Fills filterItems with one 100×100 thumbnail per filter, plus an unfiltered "Normal" entry,
     * and then refreshes effectAdapter.
     */
    public final void loadEffectThumbnails(Bitmap inputBitmap) {
        Bitmap thumbImage;
        // With no input bitmap, it falls back to decoding the photo at imageUri's string form at
        // full size.
        if (inputBitmap == null) {
            thumbImage = PrefKeys.loadBitmap(String.valueOf(imageUri));
        } else {
            // Filtering a fixed 100×100 thumbnail keeps the processing cheap; the aspect ratio is
            // not kept.
            thumbImage = Bitmap.createScaledBitmap(inputBitmap, 100, 100, false);
        }

        // Without a bitmap nothing changes, so the existing thumbnails and adapter contents stay
        // as they were.
        if (thumbImage == null)
            return;

        // Clearing both the manager's queue and the list first stops repeated calls from piling up
        // duplicate thumbnails.
        ThumbnailsManager.clearThumbs();
        filterItems.clear();
        ThumbnailItem addOriginalFilter = new ThumbnailItem();
        addOriginalFilter.image = thumbImage;
        addOriginalFilter.filterName = "Normal";
        ThumbnailsManager.addThumb(addOriginalFilter);

        for (Filter filter : FilterPack.getFilterPack(DisplayImageActivity.this)) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = thumbImage;
            item.filter = filter;
            item.filterName = filter.getName();
            ThumbnailsManager.addThumb(item);
        }

        // processThumbs turns the queued items into the filtered thumbnails, with "Normal" first,
        // and they are appended to the list the adapter already holds.
        filterItems.addAll(ThumbnailsManager.processThumbs(this));

        // The notify call is posted to the UI thread because adapter changes must happen there,
        // even if this method is called from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                effectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void onFilterSelected(Filter filter) {

        // Starts each filter from a fresh copy of originalBitmap, so picking a second effect
        // replaces the first instead of stacking on it.
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        iv_gallery.setImageBitmap(filter.processFilter(editedBitmap));
        // backupBitmap is copied from editedBitmap after the filter has been requested.
        backupBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results or UCrop errors are handled; a cancelled pick or crop falls
        // through with no change.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            // A UCrop error is dispatched by its result code, because its request code (142) would
            // otherwise be taken as a success; all other results are dispatched by request code.
            switch (resultCode == UCrop.RESULT_ERROR ? resultCode : requestCode) {
                case 142:

                    // Only originalBitmap is replaced here; editedBitmap and backupBitmap keep
                    // their old contents until the next filter is chosen.
                    cropUri = UCrop.getOutput(data);
                    Bitmap selectedImage = PrefKeys.loadBitmap(String.valueOf(cropUri));
                    originalBitmap = selectedImage;
                    imageUri = cropUri;
                    // Stores the crop URI so that the next time the screen opens, the delayed
                    // runnable loads this image.
                    AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, String.valueOf(cropUri));
                    iv_gallery.setImageBitmap(selectedImage);
                    break;

                case UCrop.RESULT_ERROR:

                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        Log.e("handleCropError", "handleCropError: ", cropError);
                        Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "toast_unexpected_error", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:

                    if (data != null && data.getData() != null) {

                        Uri _uri = data.getData();
                        String destinationFileName = "NewCropedImage";
                        // The post-increment uses the current counter value in the name and then
                        // advances it for the next crop.
                        destinationFileName += fileCounter++;
                        // The picked image is cropped into the cache directory with its own aspect
                        // ratio, and the result comes back under request code 142.
                        UCrop.of(_uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                                .useSourceImageAspectRatio()
                                .start(DisplayImageActivity.this, 142);

                    } else {
                        Toast.makeText(DisplayImageActivity.this,
                                "Select an image..!", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;

            }
        }

    }

    /**
     * Public so it can be registered and unregistered by reference in onCreate and onDestroy.
     */
    public BroadcastReceiver frameReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A missing extra defaults to index 0, the first frame.
            int index = intent.getIntExtra(PrefKeys.frameIndexKey, 0);
            iv_cover.setImageResource(PrefKeys.frames[index]);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the window goes away avoids leaking its window.
        exitDialog.dismiss();
        // Matches the registration in onCreate, so frame broadcasts stop once the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(frameReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
