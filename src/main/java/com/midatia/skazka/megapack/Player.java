/*
 * Plays a list of bundled audio stories with MediaPlayer and shows each story's title, time,
 * picture and scrollable text. The adapter supplies the song list, the text array and the liked
 * flags. songModel is the one shared "current story" that play, stop, setText and the
 * next/previous logic all read and replace. Playback is chained: each completion picks the next
 * model, releases the player and builds a new one, while a one-second handler loop drives the seek
 * bar and time label. A minute-based sleep timer stops playback, and settings collected in the
 * preference editor are committed only in onDestroy.
 */
package com.midatia.skazka.megapack;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class Player extends Activity implements View.OnClickListener {

    private Button btPlay = null;
    private TextView storyName = null, storyNumber = null;
    private TextView storyTime = null;
    /**
     * Puts made through this editor (text size, liked list) are written to disk only by the commit
     * in onDestroy.
     */
    private SharedPreferences.Editor ed;
    private SharedPreferences preferens;
    private SeekBar seekBar;
    private GridView songsList;
    private ScrollView scrlollText;
    private ImageView flySongImg;
    private ImageView songImg;
    private TextView songText;
    private Button btTextUp, btTextDown, btLoop, btShowSongText, btRndSong, btShowPlayer, btTime, btLikeList;
    private LinearLayout admobView = null;
    private LinearLayout mPlayer = null;
    private String key_id = "";
    private AdView adView;
    /**
     * old_story_namber starts at -1, which no story number matches, so the first setText always
     * scrolls the text to the top.
     */
    private int story_namber = 0, old_story_namber = -1, distance, story_pos_inlist = 0;
    /**
     * songsListArray is the order shown in the grid; shuffleSongsListArray is a shuffled copy of
     * it, walked by posSuffle when random play is on.
     */
    private ArrayList<Model> songsListArray, shuffleSongsListArray;
    private TextView storyText;
    private ArrayList<View> allView = new ArrayList<>();
    private ListPrefAdapter adapter;
    /**
     * playing mirrors the play/pause button; play() never sets it itself, so each caller sets it
     * after starting.
     */
    private boolean playing = false, isLooping = false, randomSong = false, likeSong = false;
    private MediaPlayer mp;
    private Model songModel;
    private Animation anim2;
    private Animation animImg;
    private int posSuffle = 0;
    private final Handler handler = new Handler();
    private Runnable updTime = null;
    /**
     * timer counts the sleep minutes left; hour and min are the picker's start values, so the
     * first dialog opens at 0:20.
     */
    int timer, hour, min = 20;
    private final int TIME_DIALOG_ID = 0;
    /**
     * handler drives the one-second seek bar loop and handler_time the one-minute sleep timer, so
     * onDestroy can cancel the timer alone.
     */
    private final Handler handler_time = new Handler();
    private boolean doubleBackToExitPressedOnce = false;
    public static boolean likeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_layout);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferens = getPreferences(MODE_PRIVATE);
        ed = preferens.edit();

        admobView = findViewById(R.id.adMob);
        parsKeyID();
        setBunner();

        adapter = new ListPrefAdapter(this, preferens);
        songsList = findViewById(R.id.songsList);
        songsList.setAdapter(adapter.getAdapter());
        songsList.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        // A tap on a different story restarts playback with it and switches to the text view; a
        // tap on the current story only shows its floating picture.
        songsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The list is re-read from the adapter here because the liked-only toggle can swap
                // the array that positions refer to.
                songsListArray = adapter.getAdapter().getSongsArray();
                if (songModel.getsNo() != songsListArray.get(position).getsNo()) {
                    songModel = (Model) parent.getItemAtPosition(position);
                    hideShowPlayList();
                    // stop() must come before play() so the old player is released and mp is null;
                    // otherwise play() would just resume the previous story.
                    stop();
                    play();
                    view.clearAnimation();
                    view.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.start_play));
                    playing = true;
                } else setflyImg(true);
            }
        });

        // A long press flips the story's liked flag and updates only that cell's icon; the flags
        // are saved as a string in onDestroy.
        songsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Model m = (Model) parent.getItemAtPosition(position);
                m.swichLikeSong();
                ((ImageView) view.findViewById(R.id.likeSong)).setImageResource(m.getLikeSongDraw());
                return true;
            }
        });

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        animImg = AnimationUtils.loadAnimation(this, R.anim.start_play);
        // distance is half of half the screen height, e.g. a 1920-pixel display gives 1920 / 2 *
        // 0.5 = 480.
        distance = (int) (getWindowManager().getDefaultDisplay().getHeight() / 2 * 0.5);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.danse_buttons);

        storyName = findViewById(R.id.storyName);
        storyTime = findViewById(R.id.storyTime);
        storyText = findViewById(R.id.songText);
        storyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferens.getFloat("textSize", 16));

        seekBar = findViewById(R.id.seekBar);
        // Returning false leaves the touch to the SeekBar itself, so dragging still moves the
        // thumb while the player is sought to the bar's progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seekChange(v);
                return false;
            }
        });

        mPlayer = findViewById(R.id.player);
        scrlollText = findViewById(R.id.scrollText);
        songImg = findViewById(R.id.song_img);
        flySongImg = findViewById(R.id.fly_song_img);
        songText = findViewById(R.id.songText);

        showPlayList();

        btPlay = findViewById(R.id.bt_play);
        Button btPrevious = findViewById(R.id.bt_previous);
        Button btNext = findViewById(R.id.bt_next);
        btTextUp = findViewById(R.id.bt_text_size_up);
        btTextDown = findViewById(R.id.bt_text_size_down);
        btLoop = findViewById(R.id.bt_loop_song);
        btShowSongText = findViewById(R.id.bt_text_song_show);
        btRndSong = findViewById(R.id.bt_rnd_song);
        btTime = findViewById(R.id.bt_time);
        btLikeList = findViewById(R.id.bt_like_list);
        btShowPlayer = findViewById(R.id.bt_hide_show_player);

        btTextUp.setOnClickListener(this);
        btTextDown.setOnClickListener(this);
        flySongImg.setOnClickListener(this);
        btPlay.setOnClickListener(this);
        btPrevious.setOnClickListener(this);
        btNext.setOnClickListener(this);
        btLoop.setOnClickListener(this);
        btShowSongText.setOnClickListener(this);
        btRndSong.setOnClickListener(this);
        btLikeList.setOnClickListener(this);
        // The flag is flipped first and flipped back if the current list is empty, so it changes
        // only when there are stories to show.
        btLikeList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                likeList = !likeList;
                if (adapter.getAdapter().getSongsArray().size() > 0) {
                    if (!likeList) btLikeList.setBackgroundResource(R.drawable.like_list_off);
                    else btLikeList.setBackgroundResource(R.drawable.like_list_on);
                    // After the toggle the grid, both arrays, the shuffle position and the current
                    // story are all rebuilt from the adapter.
                    refreshSongsAdapter();
                } else {
                    likeList = !likeList;
                    Toast.makeText(getApplicationContext(), "Список пуст. Добавте сказки", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        btShowPlayer.setOnClickListener(this);
        btShowPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mPlayer.getVisibility() == View.VISIBLE) mPlayer.setVisibility(View.GONE);
                else mPlayer.setVisibility(View.VISIBLE);

                return true;
            }
        });
        btTime.setOnClickListener(this);
        btTime.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog(TIME_DIALOG_ID);
                return true;
            }
        });
        // The shuffled copy is made once here and again only in refreshSongsAdapter; turning
        // random play on just restarts its position.
        songsListArray = adapter.getAdapter().getSongsArray();
        shuffleSongsListArray = (ArrayList<Model>) songsListArray.clone();
        Collections.shuffle(shuffleSongsListArray);
        // The first story in the list becomes current, so setText has a model to show before
        // anything plays.
        songModel = songsListArray.get(0);
        setText();
    }

    /**
     * Resets every piece of state tied to the old array: the grid adapter, the shuffle order,
     * posSuffle and the current story, then stops playback so no player keeps a story from the old
     * list.
     */
    private void refreshSongsAdapter() {
        songsList.setAdapter(adapter.getAdapter());
        songsList.invalidate();
        songsListArray = adapter.getAdapter().getSongsArray();
        shuffleSongsListArray.clear();
        shuffleSongsListArray = (ArrayList<Model>) songsListArray.clone();
        Collections.shuffle(shuffleSongsListArray);
        posSuffle = 0;
        songModel = songsListArray.get(0);
        stop();
    }

    /**
     * The story number serves three purposes: the label (number plus one, so story 0 shows as
     * "1."), the index into the adapter's text array, and the asset file name in play().
     */
    private void setText() {
        storyName.setText((songModel.getsNo() + 1) + ". " + songModel.getSongName());
        storyTime.setText(songModel.getSongTime());
        storyText.setText(adapter.getSongTextArray().get(songModel.getsNo()));
        // The text is scrolled to the top only when the story changes, so the one-second refresh
        // does not keep jumping the reader back.
        if (songModel.getsNo() != old_story_namber) {
            old_story_namber = songModel.getsNo();
            scrlollText.scrollTo(0, 0);
        }
        if (mp != null) {
            double finalTime = mp.getDuration();
            double startTime = mp.getCurrentPosition();
            // Minutes and leftover seconds are split from milliseconds, with no zero padding:
            // 65000 ms gives 1 minute and 65 − 60 = 5 seconds, shown as "1:5".
            storyTime.setText(String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    (TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))) + "/" +
                    String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                            (TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)))));
        } else storyTime.setText(songModel.getSongTime());
        songImg.setImageResource(songModel.getSongResID());
        flySongImg.setImageResource(songModel.getSongResID());
    }

    @Override
    public void onClick(View v) {
        // Loop and random play are mutually exclusive: switching either on switches the other off;
        // switching one off only changes its icon.
        switch (v.getId()) {

            case R.id.bt_play:
                if (playing) pause();
                else {
                    play();
                    playing = true;
                    hidePlayList();
                }
                break;
            case R.id.bt_next:
                // indexOf returns -1 when the model is not in the current array, so next falls to
                // index 0 and previous to -2, which picks the last story.
                int nextInd = songsListArray.indexOf(songModel) + 1;
                if (nextInd < songsListArray.size()) songModel = songsListArray.get(nextInd);
                else songModel = songsListArray.get(0);
                // stop() releases the player without restarting it, so next and previous only
                // select and display a story.
                stop();
                setflyImg(false);
                break;
            case R.id.bt_previous:
                int preInd = songsListArray.indexOf(songModel) - 1;
                if (preInd >= 0) songModel = songsListArray.get(preInd);
                else songModel = songsListArray.get(songsListArray.size() - 1);
                stop();
                setflyImg(false);
                break;
            case R.id.bt_text_size_up:
                // Size is read back in dp and stepped by 1; above 32 it wraps to 10. For example
                // 32 becomes 33, and the next press gives 10.
                if (pxToDp(storyText.getTextSize()) <= 32) {
                    storyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToDp(storyText.getTextSize()) + 1);
                } else storyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ed.putFloat("textSize", pxToDp(storyText.getTextSize()));
                break;
            case R.id.bt_text_size_down:
                // The floor check lets 10 drop to 9 but stops there; only changes are stored in
                // the editor.
                if (pxToDp(storyText.getTextSize()) >= 10) {
                    storyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pxToDp(storyText.getTextSize()) - 1);
                    ed.putFloat("textSize", pxToDp(storyText.getTextSize()));
                }
                break;
            case R.id.bt_loop_song:
                if (isLooping) btLoop.setBackgroundResource(R.drawable.tb_loop_off);
                else {
                    btLoop.setBackgroundResource(R.drawable.tb_loop_on);
                    btRndSong.setBackgroundResource(R.drawable.tb_rnd_off);
                    randomSong = false;
                }
                isLooping = !isLooping;
                Toast.makeText(this, "Повтор сказки", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bt_text_song_show:
                if (scrlollText.getVisibility() != View.VISIBLE) {
                    hidePlayList();
                } else {
                    scrlollText.setVisibility(View.GONE);
                    songImg.setVisibility(View.GONE);
                    songsList.setVisibility(View.VISIBLE);
                    btShowSongText.setBackgroundResource(R.drawable.bt_text_song_off);
                }
                break;
            case R.id.bt_rnd_song:
                if (randomSong) btRndSong.setBackgroundResource(R.drawable.tb_rnd_off);
                else {
                    btRndSong.setBackgroundResource(R.drawable.tb_rnd_on);
                    btLoop.setBackgroundResource(R.drawable.tb_loop_off);
                    isLooping = false;
                    posSuffle = 0;
                }
                randomSong = !randomSong;
                Toast.makeText(this, "Случайное проигрывание", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bt_hide_show_player:
                // A short press can only hide the player panel; showing it again needs the long
                // press set in onCreate.
                if (mPlayer.getVisibility() == View.VISIBLE) mPlayer.setVisibility(View.GONE);
                else
                    Toast.makeText(this, "Необходимо длительное нажатие кнопки", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fly_song_img:
                setflyImg(false);
                break;
            case R.id.bt_like_list:
                Toast.makeText(this, "Необходимо длительное нажатие кнопки", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bt_time:
                Toast.makeText(this, "Необходимо длительное нажатие кнопки", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * true restarts the picture's fly animation with the current story's image; false plays the
     * fade-out only if the picture is showing.
     */
    void setflyImg(boolean show) {
        if (show) {
            flySongImg.clearAnimation();
            flySongImg.setVisibility(View.VISIBLE);
            flySongImg.setImageResource(songModel.getSongResID());
            flySongImg.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fly_img));
        } else {
            if (flySongImg.getVisibility() == View.VISIBLE) {
                flySongImg.clearAnimation();
                flySongImg.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gone_indot));
                flySongImg.setVisibility(View.GONE);
            }
        }
    }

    void hideShowPlayList() {
        if (songsList.getVisibility() == View.VISIBLE) hidePlayList();
        else showPlayList();
    }

    private void hidePlayList() {
        btShowSongText.setBackgroundResource(R.drawable.bt_text_song_on);
        scrlollText.setVisibility(View.VISIBLE);
        songImg.setVisibility(View.VISIBLE);
        songsList.setVisibility(View.GONE);
    }

    private void showPlayList() {
        scrlollText.setVisibility(View.GONE);
        songImg.setVisibility(View.GONE);
        songsList.setVisibility(View.VISIBLE);
    }

    /**
     * Divides pixels by the density factor: at 480 dpi the factor is 480 / 160 = 3, so 48 px
     * becomes 16.
     */
    public float pxToDp(float px) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        return (px / (displayMetrics.densityDpi / 160f));
    }

    /**
     * Looping leaves songModel as it is, so the same story is replayed; random play then overrides
     * the sequential choice.
     */
    private void setNextSong() {
        int index = songsListArray.indexOf(songModel);
        if (!isLooping) {
            int nextInd = index + 1;
            if (nextInd >= songsListArray.size()) songModel = songsListArray.get(0);
            else songModel = songsListArray.get(nextInd);
        }
        if (randomSong) {
            // The shuffle index advances before reading and wraps at the end: with 5 stories,
            // posSuffle 4 gives 4 + 1 >= 5, so it returns to 0.
            if ((posSuffle + 1) >= shuffleSongsListArray.size()) {
                posSuffle = 0;
                songModel = shuffleSongsListArray.get(posSuffle);
            } else {
                posSuffle++;
                songModel = shuffleSongsListArray.get(posSuffle);
            }
        }
    }

    /**
     * Resumes the existing player when there is one; otherwise builds a new one for songModel. Any
     * exception is only logged, and the progress loop is started either way.
     */
    public void play() {
        try {
            btPlay.setBackgroundResource(R.drawable.mp_pause);
            if (mp != null) mp.start();
            else {
                mp = new MediaPlayer();
                // The asset name is the story number plus ".aac", e.g. story 3 loads "3.aac".
                AssetFileDescriptor afd = getAssets().openFd(songModel.getsNo() + ".aac");
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mp.prepare();
                // The seek bar range is the duration in milliseconds, matching the positions the
                // progress loop and seekChange use.
                seekBar.setMax(mp.getDuration());
                mp.start();

                // On completion the next story is chosen, the finished player is released by
                // stop(), and play() builds a fresh player for the new model.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        setNextSong();
                        stop();
                        play();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("result", "key CAN NOT load mp3 ");
        }
        startPlayProgressUpdater();
    }

    /**
     * Only a live player is stopped and released; setText and the seek bar reset run every time,
     * so it also refreshes the display after a story change.
     */
    private void stop() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
            btPlay.setBackgroundResource(R.drawable.mp_play);
            playing = false;
        }
        setText();
        seekBar.setProgress(0);
    }

    private void pause() {
        setText();
        if (mp != null) {
            mp.pause();
            btPlay.setBackgroundResource(R.drawable.mp_play);
            playing = false;
        }
    }

    /**
     * Reposts itself every second while a player exists; once mp is null the loop calls stop() and
     * does not repost.
     */
    public void startPlayProgressUpdater() {
        if (mp != null) {
            seekBar.setProgress(mp.getCurrentPosition());
            Runnable notification = new Runnable() {
                public void run() {
                    startPlayProgressUpdater();
                }
            };
            handler.postDelayed(notification, 1000);
        } else {
            stop();
        }
        setText();
    }

    /**
     * v is the SeekBar from the touch listener, so its progress is used as a position in
     * milliseconds.
     */
    private void seekChange(View v) {
        if (mp != null) {
            mp.seekTo(((SeekBar) v).getProgress());
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // The picker is 24-hour and opens on the last chosen hour and minute.
                TimePickerDialog mTimePicker = new TimePickerDialog(this, timeSetListener, hour, min, true);
                mTimePicker.setTitle("Время до остановки");
                return mTimePicker;
        }
        return null;
    }

    /**
     * Hours and minutes become total minutes, e.g. 1:30 gives 1 * 60 + 30 = 90. A new countdown
     * starts only if none is running; a running one keeps going with the new value in timer.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour = hourOfDay;
            min = minute;
            timer = hour * 60 + min;
            btTime.setText(getDigitTime(timer));
            if (view.isShown()) {
                if (updTime == null) startTimer();
            }
        }
    };

    /**
     * Each run shows the time left and reposts the runnable a minute later. When timer reaches 0
     * while a runnable exists, playback stops, the runnable is dropped and the label shows
     * "00:00".
     */
    public void startTimer() {
        btTime.setText(getDigitTime(timer));
        if ((timer <= 0) && (updTime != null)) {
            stop();
            updTime = null;
            btTime.setText("00:00");
        } else {
            if (updTime == null && timer > 0) updTime = new Runnable() {
                public void run() {
                    timer -= 1;  // decrease every minute
                    startTimer();
                }
            };
        }
        // A runnable exists only while minutes remain, so a picker set to 0 leaves none behind.
        if ((timer > 0) && (updTime != null)) handler_time.postDelayed(updTime, 60 * 1000);
    }

    /**
     * Splits minutes into two-digit hours and minutes: 90 gives "01:30" and 605 gives "10:05".
     */
    private String getDigitTime(int m_current) {
        int hours = m_current / 60;
        int minutes = m_current - hours * 60;
        return (hours <= 9 ? "0" + hours : String.valueOf(hours)) + ":" + (minutes <= 9 ? "0" + minutes : String.valueOf(minutes));
    }

    private void parsKeyID() {
        key_id = StartActivity.keyID;
    }

    /**
     * The banner is built only when a connection is active, and its container is shown only once
     * an ad has loaded.
     */
    private void setBunner() {
        if (checkInternetConnection()) {
            adView = new AdView(this);
            adView.setAdUnitId(key_id);
            adView.setAdSize(AdSize.BANNER);
            admobView.removeAllViews();
            admobView.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    admobView.setVisibility(View.VISIBLE);
                }
            });

            Bundle extras = new Bundle();
            // The content rating "G" and the child-directed tag are sent together in every ad
            // request built here.
            extras.putString("max_ad_content_rating", "G");

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .tagForChildDirectedTreatment(true)
                    .build();
            adView.loadAd(adRequest);
        }
    }

    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass; a null active network means no connection.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onDestroy() {
        // The liked list is stored in the editor and committed together with any pending text-size
        // change.
        ed.putString("likeList", adapter.getStringFromLikeSongsArray());
        ed.commit();
        stop();
        // The pending sleep-timer runnable is removed so it cannot call stop() after the activity
        // is destroyed.
        handler_time.removeCallbacks(updTime);
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // When the text view is open, back returns to the list instead of leaving.
        if (scrlollText.getVisibility() == View.VISIBLE) {
            scrlollText.setVisibility(View.GONE);
            songImg.setVisibility(View.GONE);
            songsList.setVisibility(View.VISIBLE);
            btShowSongText.setBackgroundResource(R.drawable.bt_text_song_off);
            return;
        }

        // Leaving needs a second back press within 1200 ms; the posted runnable clears the flag
        // after that.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Нажмите еще раз для выхода", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1200);
    }
}
