/*
 * Robolectric tests of the cover grid and the picture editor, run under AppTestRunner. Before each
 * test the URI that Phone.picture gives for a 300 by 520 "crop" in colour PIC is stored as the
 * cropped image, and the photo filter pack is loaded. open(n) taps cover n in CoverSelectActivity,
 * builds DisplayImageActivity from the intent that the tap started, and advances the main looper.
 * Most checks draw a view into a bitmap and compare single pixels: the centre against the picture
 * colour or its filtered version, and a point just inside the cover's left edge against the frame
 * drawable's own colour.
 */
package com.mivetec.mobilecase.cover.videography.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetec.mobilecase.cover.videography.apps.a.AppGlobals;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.a.TextSticker;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.CoverSelectActivity;
import com.mivetec.mobilecase.cover.videography.apps.ui.activity.DisplayImageActivity;
import com.xiaopo.flying.sticker.StickerView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the cover choice and the editor, from a stored cropped picture. */
@RunWith(AppTestRunner.class)
public class EditorTest {
    /**
     * Fully opaque colour of the stored picture; centre checks expect it wherever the picture
     * shows unfiltered.
     */
    private static final int PIC = 0xFF3366CC;
    private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE;
    private Activity editor;
    private StickerView stickers;
    private ImageView gallery;
    private List<Filter> pack;

    @Before
    public void storeCrop() throws Exception {
        // Every test starts from this stored crop; a test that needs another picture overwrites
        // the preference before calling open.
        AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, String.valueOf(Phone.picture("crop", 300, 520, PIC)));
        // The pack's order matters: effect list row i shows pack.get(i - 1), because row 0 is the
        // unfiltered Normal row.
        pack = FilterPack.getFilterPack(AppGlobals.context);
    }

    @Test
    public void coverGridPicksTheCoverAndTheGiftShowsTheAd() {
        CoverSelectActivity covers = Robolectric.buildActivity(CoverSelectActivity.class).setup().get();
        ViewGroup grid = covers.findViewById(R.id.rv_cover);
        assertEquals(PrefKeys.frames.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Two columns: item i sits at column i % 2 and row i / 2, so item 3 has left = 1 *
            // width and top = 1 * height. Each cell shows the demo image inside frames[i].
            assertEquals(i % 2 * item.getWidth(), item.getLeft());
            assertEquals(i / 2 * item.getHeight(), item.getTop());
            assertFramed(item, colour(R.drawable.demo_image), PrefKeys.frames[i]);
        }
        // A single tap on the gift starts the blast animation as well as the gift's own animation,
        // and both views become visible.
        covers.findViewById(R.id.img_gift).performClick();
        for (int id : new int[] {R.id.img_gift_blast, R.id.img_gift}) {
            View gift = covers.findViewById(id);
            assertTrue(gift.isShown() && ((AnimationDrawable) gift.getBackground()).isRunning());
        }

        // Tapping the fourth cover stores its index 3 under frameIndexKey, starts the editor and
        // finishes the grid.
        grid.getChildAt(3).performClick();
        assertEquals(3, AppGlobals.preferences.getInt(PrefKeys.frameIndexKey, -1));
        assertEquals(DisplayImageActivity.class.getName(),
                shadowOf(covers).getNextStartedActivity().getComponent().getClassName());
        assertTrue(covers.isFinishing());
    }

    @Test
    public void editorShowsThePictureUnderTheChosenCover() {
        open(2);
        ImageView cover = find(R.id.iv_cover);
        // The picture and the cover are both children of the sticker view and have the same size,
        // so the picture lies exactly under the cover.
        assertSame(stickers, gallery.getParent());
        assertSame(stickers, cover.getParent());
        assertEquals(cover.getWidth(), gallery.getWidth());
        assertEquals(cover.getHeight(), gallery.getHeight());
        // The sticker, frame and effect lists all start hidden.
        for (int list : new int[] {R.id.sticker_scrollview, R.id.frame_scrollview, R.id.effect_scrollview}) {
            assertEquals(View.GONE, find(list).getVisibility());
        }
        assertFramed(stickers, PIC, PrefKeys.frames[2]);
    }

    @Test
    public void fingersDragPinchAndTurnThePicture() {
        open(0);
        click(R.id.btnAddSticker);
        // With no sticker added yet, a one-finger drag from (50, 50) to (80, 70) moves the picture
        // itself by (30, 20) and closes the sticker list that btnAddSticker had opened.
        swipe(50, 50, 80, 70);
        assertFalse(find(R.id.sticker_scrollview).isShown());
        assertMoved(gallery.getImageMatrix(), 30, 20);

        // Two fingers start 50 px apart on a level line. When the second moves to (50, 200), the
        // line becomes 100 px long and points straight down, so the picture doubles in size and
        // turns 90 degrees.
        touch(DOWN, 50, 100);
        // The second pointer's action is POINTER_DOWN with pointer index 1 shifted into the index
        // bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 100, 100);
        touch(MOVE, 50, 100, 50, 200);
        assertTurn(gallery.getImageMatrix(), 2, 90);
    }

    @Test
    public void frameListShowsTheCoversOverThePictureAndChangesTheCover() {
        open(0);
        click(R.id.btnChangeFrame);
        assertTrue(find(R.id.frame_scrollview).isShown());
        ViewGroup list = find(R.id.rv_frame);
        assertEquals(PrefKeys.frames.length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFramed(list.getChildAt(i), PIC, PrefKeys.frames[i]);
        }
        list.getChildAt(4).performClick();
        // Running the looper lets the frame change take effect before the sticker view is drawn.
        idle(0);
        assertFramed(stickers, PIC, PrefKeys.frames[4]);
        // A second tap on the same button closes the frame list again.
        click(R.id.btnChangeFrame);
        assertFalse(find(R.id.frame_scrollview).isShown());
    }

    @Test
    public void stickersAddMoveScaleTurnFlipAndDelete() {
        open(0);
        ViewGroup grid = addSticker(1);
        assertEquals(PrefKeys.stickers.length, grid.getChildCount());
        // The first and seventh stickers share a top, so all seven are laid out in one row rather
        // than wrapped.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(6).getTop());
        Bitmap shot = draw(stickers);
        // The new sticker shows its drawable at its centre, with the close, scale and flip icons
        // at its top-left, bottom-right and top-right corners.
        assertEquals(colour(PrefKeys.stickers[1]), at(shot, point(0.5f, 0.5f)));
        assertEquals(colour(R.drawable.sticker_ic_close_white_18dp), at(shot, point(0, 0)));
        assertEquals(colour(R.drawable.sticker_ic_scale_white_18dp), at(shot, point(1, 1)));
        assertEquals(colour(R.drawable.sticker_ic_flip_white_18dp), at(shot, point(1, 0)));

        float[] c = point(0.5f, 0.5f);
        // Dragging from the sticker's centre moves the sticker by the same (10, 20), because the
        // drag starts on the sticker and not on the picture.
        swipe(c[0], c[1], c[0] + 10, c[1] + 20);
        assertArrayEquals(new float[] {c[0] + 10, c[1] + 20}, point(0.5f, 0.5f), 0.01f);
        c = point(0.5f, 0.5f);
        float[] zoom = point(1, 1);
        // The drag ends at the centre plus the icon's offset (dx, dy) turned to (-2dy, 2dx). That
        // is the offset doubled and rotated by +90 degrees, so the sticker must scale by 2 and
        // turn by 90 degrees.
        swipe(zoom[0], zoom[1], c[0] - 2 * (zoom[1] - c[1]), c[1] + 2 * (zoom[0] - c[0]));
        assertTurn(stickers.handlingSticker.matrix, 2, 90);
        float[] flip = point(1, 0);
        // Tapping the flip icon in place mirrors the sticker, so the corner that was top-right is
        // now where the sticker's own (0, 0) maps.
        swipe(flip[0], flip[1], flip[0], flip[1]);
        assertArrayEquals(flip, point(0, 0), 0.01f);
        float[] delete = point(0, 0);
        // Tapping the close icon removes the sticker, leaving only the picture and cover to draw.
        swipe(delete[0], delete[1], delete[0], delete[1]);
        assertNull(stickers.handlingSticker);
        assertFramed(stickers, PIC, PrefKeys.frames[0]);
    }

    @Test
    public void textEditorAddsATextStickerInThePickedColourFontAndSize() {
        open(0);
        Dialog dialog = openTextEditor();
        EditText box = dialog.findViewById(R.id.addText);
        View picker = dialog.findViewById(R.id.color_picker_view);
        int black = box.getCurrentTextColor();
        // A touch at the middle of the colour picker must change the box's text colour away from
        // its starting colour.
        picker.dispatchTouchEvent(event(DOWN, picker.getWidth() / 2f, picker.getHeight() / 2f));
        int picked = box.getCurrentTextColor();
        assertNotEquals(black, picked);
        pickFont(dialog, 1);
        // Typefaces are compared by how wide they set "Hello World", not by identity, because
        // font(i) builds a new Typeface on every call.
        assertEquals(width(font(1)), width(box.getTypeface()), 0.01);
        dialog.findViewById(R.id.fontSize).performClick();
        ViewGroup sizes = dialog.findViewById(R.id.rv_size);
        assertTrue(sizes.isShown());
        sizes.getChildAt(3).performClick();
        idle(0);
        // Size row 3 is 24 sp. The box shows that size in pixels through convertTextSize, while
        // the sticker below keeps the sp value 24.
        assertEquals(PrefKeys.convertTextSize(editor, PrefKeys.TEXT_SIZES[3]), box.getTextSize(), 0.01);

        box.setText("Hello");
        done(dialog);
        // After Done, the new text sticker is the selected one.
        TextSticker text = (TextSticker) stickers.handlingSticker;
        assertEquals("Hello", text.text);
        assertEquals(picked, text.textPaint.getColor());
        assertEquals(PrefKeys.TEXT_SIZES[3], text.textPaint.getTextSize(), 0.01);
        assertEquals(width(font(1)), width(text.textPaint.getTypeface()), 0.01);
    }

    @Test
    public void textWithNoFontOrSizePickedKeepsWhatTheBoxShows() {
        open(0);
        Dialog dialog = openTextEditor();
        EditText box = dialog.findViewById(R.id.addText);
        box.setText("Hi");
        done(dialog);
        TextSticker text = (TextSticker) stickers.handlingSticker;
        assertEquals(width(box.getTypeface()), width(text.textPaint.getTypeface()), 0.01);
        // With no size picked, the sticker's size converted to pixels equals what the box shows,
        // so the sticker stores the box's size in sp.
        assertEquals(box.getTextSize(), PrefKeys.convertTextSize(editor, text.textPaint.getTextSize()), 0.01);
    }

    @Test
    public void effectListShowsTheFilteredPictureAndFiltersIt() {
        open(0);
        click(R.id.btnImageEffect);
        assertTrue(find(R.id.effect_scrollview).isShown());
        ViewGroup list = find(R.id.rv_thumbnails_effect);
        // One row per filter in the pack, plus the first Normal row.
        assertEquals(pack.size() + 1, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row 0 has a null filter, and filtered() then returns the colour unchanged.
            Filter filter = i == 0 ? null : pack.get(i - 1);
            assertEquals(i == 0 ? "Normal" : filter.getName(), name(list, i).getText().toString());
            // Each thumbnail's centre equals PIC run through the same filter on a 1 by 1 bitmap.
            assertEquals(filtered(PIC, filter), centre(thumb(list, i)));
        }
        // Checks that pack.get(1) really changes PIC, so the gallery check after the tap could not
        // pass with an unfiltered picture.
        assertNotEquals(PIC, filtered(PIC, pack.get(1)));
        thumb(list, 2).performClick();
        assertEquals(filtered(PIC, pack.get(1)), centre(gallery));
        // The chosen row's name turns colorPrimaryDark and the other names keep
        // primary_text_material_dark.
        assertEquals(editor.getColor(R.color.colorPrimaryDark), name(list, 2).getCurrentTextColor());
        assertEquals(editor.getColor(R.color.primary_text_material_dark), name(list, 0).getCurrentTextColor());
        // The Normal row puts the unfiltered picture back.
        thumb(list, 0).performClick();
        assertEquals(PIC, centre(gallery));
    }

    @Test
    public void changeImagePicksCropsAndStoresTheNewPicture() throws Exception {
        open(0);
        // The frame list is opened first so the check below can show that Change image closes it.
        click(R.id.btnChangeFrame);
        Uri wide = Phone.picture("wide", 200, 100, Color.RED);
        // A 200 by 100 red picture answers the image chooser.
        Intent chooser = pick(wide);
        assertFalse(find(R.id.frame_scrollview).isShown());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The crop is started with request code 142.
        assertEquals(142, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        // After the crop answer, the stored URI is a new one, not the picked picture's, and it
        // must still decode to 200 by 100.
        Phone.answerCrop(editor);
        String stored = AppGlobals.getPreference(PrefKeys.CROPPED_IMAGE_URI);
        assertNotEquals(String.valueOf(wide), stored);
        Bitmap cropped = PrefKeys.loadBitmap(stored);
        assertEquals(200, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertTrue(cropped.sameAs(((BitmapDrawable) gallery.getDrawable()).getBitmap()));
        // The frame and effect lists opened later must use the new red picture, not the first
        // crop.
        int red = centre(gallery);
        click(R.id.btnChangeFrame);
        assertFramed(((ViewGroup) find(R.id.rv_frame)).getChildAt(0), red, PrefKeys.frames[0]);
        click(R.id.btnImageEffect);
        thumb(find(R.id.rv_thumbnails_effect), 3).performClick();
        assertEquals(filtered(red, pack.get(2)), centre(gallery));
    }

    @Test
    public void saveDialogClosesOnNoAndOnBack() {
        open(0);
        // btnHome opens the save dialog. Both No and the back key close it, and neither finishes
        // the editor.
        click(R.id.btnHome);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnDeleteNo).performClick();
        assertFalse(dialog.isShowing());
        click(R.id.btnHome);
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void pickingNoImageToastsAndStartsNoCrop() {
        open(0);
        // An answer with no data URI gives the "Select an image..!" toast and no crop request.
        pick(null);
        assertEquals("Select an image..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void aMissingPictureToastsAndKeepsTheEditor() {
        // This URI names a cache file that does not exist, so loading the picture fails while the
        // editor opens.
        AppGlobals.putPreference(PrefKeys.CROPPED_IMAGE_URI, "file://" + AppGlobals.context.getCacheDir() + "/gone.png");
        open(0);
        assertEquals("Select an image..!", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void emptyTextAddsNothingAndAReopenedEditorStillTakesFonts() {
        open(0);
        // Done with empty text adds no sticker and still closes the dialog.
        done(openTextEditor());
        assertNull(stickers.handlingSticker);
        // A second text dialog must still apply a picked font, so the font list works after the
        // editor is reopened.
        Dialog second = openTextEditor();
        pickFont(second, 2);
        assertEquals(width(font(2)), width(((EditText) second.findViewById(R.id.addText)).getTypeface()), 0.01);
    }

    /** Opens the editor by tapping cover n, and lets it load the picture. */
    private void open(int n) {
        CoverSelectActivity covers = Robolectric.buildActivity(CoverSelectActivity.class).setup().get();
        ((ViewGroup) covers.findViewById(R.id.rv_cover)).getChildAt(n).performClick();
        // The editor is built from the very intent that the cover tap started, so it gets the same
        // extras.
        Intent next = shadowOf(covers).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(DisplayImageActivity.class, next).setup().get();
        // 600 ms of looper time lets delayed loading work run before views are looked up.
        idle(600);
        stickers = find(R.id.sticker_view);
        gallery = find(R.id.iv_gallery);
    }

    private <T extends View> T find(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        idle(0);
    }

    /**
     * Advances the paused main looper's clock by ms and runs what falls due; idle(0) runs only
     * what is already queued.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps Change image and answers the chooser with the picture; gives the chooser. */
    private Intent pick(Uri picture) {
        click(R.id.btnChangeImage);
        // getNextStartedActivityForResult removes the chooser from the queue, so a later peek sees
        // only what the answer starts.
        IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // A null picture gives an intent with no data, which the editor treats as no choice.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return chooser.intent;
    }

    private ViewGroup addSticker(int n) {
        click(R.id.btnAddSticker);
        ViewGroup grid = find(R.id.rv_sticker);
        grid.getChildAt(n).performClick();
        return grid;
    }

    private Dialog openTextEditor() {
        click(R.id.btnAddTextSticker);
        // The text editor is a DialogFragment found by the tag "a".
        return ((DialogFragment) editor.getFragmentManager().findFragmentByTag("a")).getDialog();
    }

    private static void pickFont(Dialog dialog, int n) {
        ((ViewGroup) dialog.findViewById(R.id.rv_font)).getChildAt(n).performClick();
        idle(0);
    }

    private static void done(Dialog dialog) {
        dialog.findViewById(R.id.textDone).performClick();
        idle(0);
        // Every Done tap must close its dialog.
        assertFalse(dialog.isShowing());
    }

    private static MotionEvent event(int action, float... xy) {
        // xy holds x, y pairs, one per pointer, with pointer ids 0 to n - 1; for example (50, 100,
        // 50, 200) gives two pointers.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times are 0, meta and button state are 0, both precisions are 1, and device, edge flags,
        // source and flags are 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void touch(int action, float... xy) {
        // Touches go to the sticker view, which decides whether they move the picture or a
        // sticker.
        stickers.dispatchTouchEvent(event(action, xy));
        idle(0);
    }

    private void swipe(float x0, float y0, float x1, float y1) {
        // The one move event jumps straight to the end point. When start equals end, the result is
        // a tap at that point.
        touch(DOWN, x0, y0);
        touch(MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** Where the point at the fractions (fx, fy) of the selected sticker lies. */
    private float[] point(float fx, float fy) {
        // Takes the fraction of the sticker's own width and height, then maps it through the
        // sticker's matrix; for example (1, 1) is the bottom-right corner wherever that corner now
        // lies.
        float[] p = {fx * stickers.handlingSticker.getWidth(), fy * stickers.handlingSticker.getHeight()};
        stickers.handlingSticker.matrix.mapPoints(p);
        return p;
    }

    private static void assertMoved(Matrix matrix, float x, float y) {
        float[] m = new float[9];
        matrix.getValues(m);
        assertEquals(x, m[Matrix.MTRANS_X], 0.01);
        assertEquals(y, m[Matrix.MTRANS_Y], 0.01);
    }

    private static void assertTurn(Matrix matrix, float scale, float degrees) {
        float[] m = new float[9];
        matrix.getValues(m);
        // For a scale s and turn θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so hypot gives s and
        // atan2 gives θ. Scale 2 and 90 degrees give (0, 2).
        assertEquals(scale, Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]), 0.01);
        assertEquals(degrees, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.1);
    }

    /** The view shows the picture in its middle and the cover's outline at its left edge. */
    private static void assertFramed(View view, int picture, int frame) {
        Bitmap shot = draw(view);
        // Views without a frame_image child, such as the sticker view, are sampled from x = 0.
        View cover = view.findViewById(R.id.frame_image);
        assertEquals(picture, centre(shot));
        // The outline is read 2 px right of the cover's left edge, at half the view's height.
        assertEquals(colour(frame), shot.getPixel((cover == null ? 0 : cover.getLeft()) + 2, shot.getHeight() / 2));
    }

    /** A drawable's colour: at its left edge, else at its centre. */
    private static int colour(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(AppGlobals.context.getResources(), drawable);
        // Reads the pixel at x = 1, half-way down. If it is not fully opaque, as with a
        // transparent edge, the centre is used instead.
        int edge = b.getPixel(1, b.getHeight() / 2);
        return Color.alpha(edge) == 255 ? edge : centre(b);
    }

    private static Bitmap draw(View view) {
        // The bitmap matches the view's laid-out size, so a view that has not been laid out cannot
        // be drawn.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static int at(Bitmap b, float[] p) {
        return b.getPixel(Math.round(p[0]), Math.round(p[1]));
    }

    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static int centre(ImageView view) {
        return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private static int filtered(int colour, Filter filter) {
        // A one-pixel bitmap filled with the colour is enough to show what the filter does to that
        // colour.
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return filter == null ? colour : filter.processFilter(b).getPixel(0, 0);
    }

    private static TextView name(ViewGroup list, int i) {
        return list.getChildAt(i).findViewById(R.id.filter_name);
    }

    private static ImageView thumb(ViewGroup list, int i) {
        return list.getChildAt(i).findViewById(R.id.thumbnail1);
    }

    private Typeface font(int i) {
        return Typeface.createFromAsset(editor.getAssets(), PrefKeys.FONT_PATHS[i]);
    }

    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // The same paint and string for each typeface make the widths comparable.
        return paint.measureText("Hello World");
    }
}
