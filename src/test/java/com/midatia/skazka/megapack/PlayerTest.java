/*
 * Drives the Player screen through Robolectric and checks what the user would see or hear. Each
 * test builds a fresh Player and acts on it the way a user would: it taps and long-presses grid
 * items, clicks buttons and sets a time in the picker. It then reads the views, the drawables'
 * source resources, toasts and the MediaPlayer state. The static Player.likeList flag outlives
 * activities, so setUp resets it. Time-dependent behaviour is driven by idling the main looper's
 * clock rather than by waiting in real time.
 */
package com.midatia.skazka.megapack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Each test gets its own Robolectric application, but setUp still resets the static like-list flag
 * because it lives in the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Story titles from R.array.story_name, so assertions compare against the resource text rather
     * than copies of it.
     */
    private String[] names;

    @Before
    public void setUp() {
        // Every clip reports a length of 5 * 60 * 1000 = 300000 ms, so the one-minute sleep timer
        // below fires well before a clip would end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5 * 60 * 1000, 0));
        // Player.likeList is static; after likeListShowsOnlyFavouritesAndToastsWhenThereAreNone it
        // could still be true, and the next Player would open on favourites only.
        Player.likeList = false;
        names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.story_name);
    }

    private static GridView grid(Activity player) {
        return player.findViewById(R.id.songsList);
    }

    /**
     * The item view comes from the adapter, not from the grid's laid-out children, so any position
     * can be tapped; the position is also passed as the row id.
     */
    private static void tapStory(Activity player, int position) {
        GridView grid = grid(player);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Calls the listener directly with a freshly built item view; in these tests each long press
     * toggles that story's heart.
     */
    private static void longPressStory(Activity player, int position) {
        GridView grid = grid(player);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Returns the resource id Robolectric recorded when the drawable was created, so images and
     * backgrounds can be compared by resource.
     */
    private static int drawableRes(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(Activity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void gridListsEveryStoryWithItsPictureAndShortName() throws Exception {
        GridView grid = grid(Robolectric.buildActivity(Player.class).setup().get());
        // One item per story; 66 is also the count that everyStoryHasItsClipAndItsText walks.
        assertEquals(66, grid.getAdapter().getCount());
        // The shown items swap no_img for the story's picture once the image loader has read it.
        ImageView picture = grid.getChildAt(0).findViewById(R.id.songImg);
        // Polls at most 100 times at 50 ms, about 5 s, idling the main looper each time so that
        // results posted back from the loader are applied.
        for (int wait = 0; wait < 100 && drawableRes(picture.getDrawable()) == R.drawable.no_img; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(drawableRes(picture.getDrawable()) != R.drawable.no_img);
        View item = grid.getAdapter().getView(3, null, grid);
        // Names of more than 28 characters are cut to 28 and marked with "..".
        assertEquals("4." + names[3].substring(0, 28) + "..", ((TextView) item.findViewById(R.id.songName)).getText().toString());
        // A short name is kept whole; the prefix is position + 1 followed by a dot with no space.
        assertEquals("1." + names[0], ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.songName)).getText().toString());
        assertEquals(R.drawable.story_3, ((Model) grid.getItemAtPosition(3)).getSongResID());
        assertEquals(R.drawable.hart_off, drawableRes(((ImageView) item.findViewById(R.id.likeSong)).getDrawable()));
    }

    @Test
    public void everyStoryHasItsClipAndItsText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SkazkaList texts = new SkazkaList(context);
        // Each story n from 0 to 65 must have a non-empty asset n.aac and a text whose first line
        // is its title.
        for (int n = 0; n < 66; n++) {
            assertTrue(context.getAssets().openFd(n + ".aac").getLength() > 0);
            // Texts load in the background and read as a loading placeholder until then, so each
            // one is waited for up to about 5 s.
            for (int wait = 0; wait < 100 && texts.get(n).startsWith("Идет загрузка"); wait++) Thread.sleep(50);
            // The text itself is the failure message, so a mismatch shows what was loaded instead.
            assertTrue(texts.get(n), texts.get(n).startsWith(names[n] + "\n"));
        }
    }

    @Test
    public void tappingAStoryPlaysItAndShowsItsTextAndPicture() throws Exception {
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        tapStory(player, 4);
        assertTrue(Launch.playing(player));
        // The title above the player uses "number. name" with a space, unlike the grid label.
        assertEquals("5. " + names[4], text(player, R.id.storyName));
        assertEquals(View.VISIBLE, player.findViewById(R.id.scrollText).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.song_img).getVisibility());
        assertEquals(View.GONE, grid(player).getVisibility());
        assertEquals(R.drawable.bt_text_song_on, drawableRes(player.findViewById(R.id.bt_text_song_show).getBackground()));
    }

    @Test
    public void tappingTheCurrentStoryWhileStoppedLetsPlayStartIt() throws Exception {
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        // Story 0 is the current one when the player opens, so this tap starts nothing, and only
        // the play button does.
        tapStory(player, 0);
        assertFalse(Launch.playing(player));
        player.findViewById(R.id.bt_play).performClick();
        assertTrue(Launch.playing(player));
    }

    @Test
    public void textSizeIsKeptWhenALaterPlayerLeavesItAlone() {
        ActivityController<Player> first = Robolectric.buildActivity(Player.class).setup();
        // One step up and then destroy; the second player only plays, and the third must still
        // show the raised size of 17 px.
        first.get().findViewById(R.id.bt_text_size_up).performClick();
        first.pause().stop().destroy();
        ActivityController<Player> second = Robolectric.buildActivity(Player.class).setup();
        second.get().findViewById(R.id.bt_play).performClick();
        second.pause().stop().destroy();
        Player third = Robolectric.buildActivity(Player.class).setup().get();
        assertEquals(17f, ((TextView) third.findViewById(R.id.songText)).getTextSize(), 0.01f);
    }

    @Test
    public void storyTextShowsUnderItsTitle() throws Exception {
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        // Next moves from story 0 to story 1, whose title reads "2. ".
        player.findViewById(R.id.bt_next).performClick();
        player.findViewById(R.id.bt_play).performClick();
        assertEquals("2. " + names[1], text(player, R.id.storyName));
        // The player refreshes the text every second while the story plays.
        for (int wait = 0; wait < 100 && !text(player, R.id.songText).startsWith(names[1]); wait++) {
            Thread.sleep(50);
            // Each pass advances the looper's clock by one second so that the per-second refresh
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(text(player, R.id.songText).startsWith(names[1] + "\n"));
        assertTrue(player.findViewById(R.id.songText).isShown());
    }

    @Test
    public void heartStaysOnAfterThePlayerIsReopened() {
        ActivityController<Player> controller = Robolectric.buildActivity(Player.class).setup();
        // Story 2 is liked once; story 7 is liked and then unliked, so only story 2 should survive
        // the reopen.
        longPressStory(controller.get(), 2);
        longPressStory(controller.get(), 7);
        longPressStory(controller.get(), 7);
        assertTrue(((Model) grid(controller.get()).getItemAtPosition(2)).isLikeSong());
        controller.pause().stop().destroy();

        // A new Player reads the hearts back from saved preferences, not from the destroyed
        // activity.
        GridView grid = grid(Robolectric.buildActivity(Player.class).setup().get());
        assertTrue(((Model) grid.getItemAtPosition(2)).isLikeSong());
        assertFalse(((Model) grid.getItemAtPosition(7)).isLikeSong());
        View item = grid.getAdapter().getView(2, null, grid);
        assertEquals(R.drawable.hart_on, drawableRes(((ImageView) item.findViewById(R.id.likeSong)).getDrawable()));
    }

    @Test
    public void likeListShowsOnlyFavouritesAndToastsWhenThereAreNone() {
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        View likeList = player.findViewById(R.id.bt_like_list);
        // With no favourites the flag stays off, a toast explains why and the grid keeps all 66
        // stories.
        likeList.performLongClick();
        assertFalse(Player.likeList);
        assertEquals("Список пуст. Добавте сказки", ShadowToast.getTextOfLatestToast());
        assertEquals(66, grid(player).getAdapter().getCount());

        longPressStory(player, 3);
        longPressStory(player, 5);
        likeList.performLongClick();
        assertTrue(Player.likeList);
        assertEquals(2, grid(player).getAdapter().getCount());
        // The favourites grid holds stories 3 and 5 in story order, so position 1 is story 5.
        assertEquals(5, ((Model) grid(player).getItemAtPosition(1)).getsNo());
        assertEquals(R.drawable.like_list_on, drawableRes(likeList.getBackground()));
        // Next wraps around within the favourites.
        player.findViewById(R.id.bt_next).performClick();
        player.findViewById(R.id.bt_next).performClick();
        // After two presses of next, the player must be back on story 3, shown as "4. ".
        assertEquals("4. " + names[3], text(player, R.id.storyName));

        likeList.performLongClick();
        assertFalse(Player.likeList);
        assertEquals(66, grid(player).getAdapter().getCount());
    }

    @Test
    public void sleepTimerStopsPlaybackAfterTheChosenMinutesEvenAfterZero() throws Exception {
        Player player = Robolectric.buildActivity(Player.class).setup().get();
        Button time = player.findViewById(R.id.bt_time);
        player.findViewById(R.id.bt_play).performClick();
        // A time of 00:00 only sets the label; playback goes on.
        setTimer(time, 0, 0);
        assertEquals("00:00", time.getText().toString());
        assertTrue(Launch.playing(player));

        setTimer(time, 0, 1);
        // One second short of the minute the story still plays and the label still reads 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(Launch.playing(player));
        assertEquals("00:01", time.getText().toString());
        // At 61 s the timer has fired, so playback has stopped, the label is back to 00:00 and the
        // play button shows its play image again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Launch.playing(player));
        assertEquals("00:00", time.getText().toString());
        assertEquals(R.drawable.mp_play, drawableRes(player.findViewById(R.id.bt_play).getBackground()));
    }

    /**
     * A long press opens the time picker; the newest dialog is taken, set and confirmed, then the
     * looper is idled so the chosen time is applied before returning.
     */
    private static void setTimer(Button time, int hour, int minute) {
        time.performLongClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
