/*
 * Robolectric tests for the editor's two add-on screens, stickers and text, each opened from
 * FrameSetActivity's menu through EditorTest helpers, with its result then handed back to the
 * editor. The sticker test starts on the food list shown at open and steps through every category
 * button, checking the list size and the id that tapping the first cell returns. The text test
 * checks that empty text is refused and that typed text is drawn into
 * TextAddActivity.finalBitmapText. In both tests, the returned item must appear as the frame's
 * child at index 2. For stickers, that child must be selected while the one at index 1 is not.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.idle;
import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.StickerView.StickerImage;
import com.belvatia.photopeshayarilikhe.activity.FrameSetActivity;
import com.belvatia.photopeshayarilikhe.activity.TextAddActivity;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.belvatia.photopeshayarilikhe.utils.StickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickersTextTest {

    @Test
    public void eachCategoryListsItsStickersAndTheTappedOneIsAdded() throws Exception {
        FrameSetActivity editor = EditorTest.openEditor(Color.RED);
        ShadowActivity.IntentForResult request = EditorTest.menuRequest(editor, R.id.llMenuStickers, Constents.REQUEST_CODE_STICKER);
        Activity stickers = launch(request.intent);
        RecyclerView grid = stickers.findViewById(R.id.frame_list);

        int[] buttons = {R.id.open_cartoon, R.id.open_comic, R.id.open_emoji, R.id.open_face,
                R.id.open_flower, R.id.open_glass, R.id.open_love, R.id.open_cake};
        Integer[][] lists = {StickerUtils.music_list, StickerUtils.comic_list, StickerUtils.emoji_list,
                StickerUtils.face_list, StickerUtils.flower_list, StickerUtils.glass_list,
                StickerUtils.love_list, StickerUtils.food_list};
        // The screen opens on the food list, so that list is checked before any button is pressed.
        Integer[] shown = StickerUtils.food_list;
        // Runs buttons.length + 1 rounds: round 0 checks the list shown at open, and round i > 0
        // checks the list for button i - 1. With 8 buttons that makes 9 checks, and the cake list
        // is checked at i = 8, when no button is left to press.
        for (int i = 0; i <= buttons.length; i++) {
            assertEquals(shown.length, grid.getAdapter().getItemCount());
            // Each tap sets the result again, so the editor later gets the last one: food_list[0],
            // from the cake category.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
            assertEquals((int) shown[0], shadowOf(stickers).getResultIntent().getIntExtra("selected_sticker", 0));
            if (i < buttons.length) {
                stickers.findViewById(buttons[i]).performClick();
                // Lets the adapter swap its list before the next round counts items.
                idle();
                shown = lists[i];
            }
        }
        assertTrue(stickers.isFinishing());

        Thread.sleep(2); // sticker ids come from the clock
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        FrameLayout frame = editor.findViewById(R.id.flMain);
        // The new sticker is added after the two children already at indices 0 and 1.
        StickerImage added = (StickerImage) frame.getChildAt(2);
        // Compares one pixel of the decoded sticker resource with the bitmap the sticker view
        // shows.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), StickerUtils.food_list[0]).getPixel(64, 64),
                ((BitmapDrawable) added.iv_main.getDrawable()).getBitmap().getPixel(64, 64));
        assertTrue(EditorTest.selected(added));
        assertFalse(EditorTest.selected((StickerImage) frame.getChildAt(1)));
    }

    @Test
    public void typedTextIsDrawnAndAddedEmptyTextIsRefused() throws Exception {
        FrameSetActivity editor = EditorTest.openEditor(Color.RED);
        ShadowActivity.IntentForResult request = EditorTest.menuRequest(editor, R.id.llMenuText, Constents.REQUEST_CODE_FONTS);
        TextAddActivity text = launch(request.intent);

        // With no text entered, Done must only toast and keep the screen open.
        text.findViewById(R.id.done).performClick();
        assertEquals(text.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.etText)).setText("Dil");
        text.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        Bitmap drawn = TextAddActivity.finalBitmapText;
        // Scans the middle row, and any pixel with nonzero alpha shows that some of the text was
        // drawn.
        boolean inked = false;
        for (int x = 0; x < drawn.getWidth(); x++) {
            inked |= Color.alpha(drawn.getPixel(x, drawn.getHeight() / 2)) != 0;
        }
        assertTrue(inked);

        Thread.sleep(2);
        // The result carries no data, so the editor must take the static bitmap itself; assertSame
        // requires the same object, not a copy.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        StickerImage added = (StickerImage) ((FrameLayout) editor.findViewById(R.id.flMain)).getChildAt(2);
        assertSame(drawn, ((BitmapDrawable) added.iv_main.getDrawable()).getBitmap());
    }
}
