/*
 * Start screen of the app. onCreate loads the saved exit counter and key settings, queries the
 * install referrer, and initializes ads with a child-directed, G-rated interstitial. It also
 * starts looping background music from an asset and wires the buttons. Music is released in
 * onPause and rebuilt in onResume, which also shows the interstitial once it has loaded. The back
 * key and the exit button share one counter kept in preferences: each exit raises it, and past
 * four exits with a network connection a rating dialog appears instead of closing.
 */
package com.midatia.skazka.megapack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class StartActivity extends Activity implements View.OnClickListener {

    /**
     * Starts at the N_MR1 constant and is overwritten in onCreate with the running device's SDK
     * level.
     */
    public static int SDK_ID = Build.VERSION_CODES.N_MR1;
    public static String keyID = "YOUR_ADMOB_KEY_UNIT_ID";
    private static final int EXIT_DIALOG = 101;
    private static final int ABOUT_TEST = 102;
    private Button btHelp;
    private InterstitialAd interstitial;
    private MediaPlayer mp;
    SharedPreferences preferens;
    /**
     * Takes the static keyID as it is when the instance is built, so it is the default when no key
     * is stored.
     */
    private String key_id = keyID;
    private String KEY = "key_pref";
    private String TIME = "time_pref";

    /**
     * Default for last_time when no time is stored: 172800000 ms is 48 hours.
     */
    private long PAUSE_TIME = 172800000;

    private long current_time = 0;
    private long last_time = 0;
    private int exit_count = 0;
    /**
     * Preference key under which exit_count is stored.
     */
    private String voit_me = "voit_me";
    /**
     * Completed with the package name in onCreate; used in the share text and as the rating link.
     */
    private String url = "https://play.google.com/store/apps/details?id=";
    private ImageView imgHelp;
    private boolean showme = true;
    /**
     * Makes the first tap on the start button show the help image instead of opening the player.
     */
    private boolean ferst_start = true;
    private Animation flow_img;
    private Animation anim;
    private ImageView imgPicture;
    public static boolean story = true;
    public final String MY_APP_ID = "YOUR_ADMOB_APP_ID";

    public final String MY_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    InstallReferrerClient referrerClient;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This launch time is what putPrefKeyID saves under TIME.
        current_time = System.currentTimeMillis();
        url += getPackageName();
        getPref();
        getPrefKeyID();

        SDK_ID = Build.VERSION.SDK_INT;


        referrerClient = InstallReferrerClient.newBuilder(this).build();

        // The connection is asynchronous. On OK the referrer details are fetched and the
        // connection ended; other codes leave it for onDestroy to end.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:

                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            response.getInstallReferrer();
                            response.getReferrerClickTimestampSeconds();
                            response.getInstallBeginTimestampSeconds();
                            response.getGooglePlayInstantParam();
                            referrerClient.endConnection();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
            }


            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });

        MobileAds.initialize(this, MY_APP_ID);
        Bundle extras = new Bundle();
        // Sent through the AdMob adapter's network extras, together with the child-directed tag,
        // to limit the ad content rating to G.
        extras.putString("max_ad_content_rating", "G");



        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(MY_INTERSTITIAL_ID);

        AdRequest interstitialRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        // Loading is asynchronous, so the ad is shown by the first onResume that finds it loaded.
        interstitial.loadAd(interstitialRequest);
        mp = new MediaPlayer();
        playMusic();
        Button btStart = findViewById(R.id.bt_start);
        Button btShare = findViewById(R.id.bt_share);
        Button exit = findViewById(R.id.bt_exit);
        imgHelp = findViewById(R.id.help);
        btStart.setOnClickListener(this);
        btShare.setOnClickListener(this);
        exit.setOnClickListener(this);
        imgHelp.setOnClickListener(this);
        // Reset on each creation, so the help hint returns after the activity is recreated.
        ferst_start = true;
        anim = AnimationUtils.loadAnimation(StartActivity.this, R.anim.danse_buttons);
        btStart.startAnimation(anim);

    }

    // Writes txt assets as Base64 wrapped in the prefix/suffix that SkazkaList strips
    private void asynckWork(Context context) {
        // Reads assets txt/32.txt through txt/65.txt and writes each one to a private file named
        // "101" plus the index in binary, so i = 32 writes "101100000".
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                StringBuilder text = new StringBuilder();

                for (int i = 32; i < 66; i++) {
                    BufferedReader reader = null;
                    try {
                        reader = new BufferedReader(
                                new InputStreamReader(context.getResources().getAssets().open("txt/" + i + ".txt")));

                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            // Each line is re-terminated with "\n" so the text keeps its line
                            // breaks inside the encoded body.
                            text.append(line + "\n");
                        }

                        FileOutputStream outputStream;
                        outputStream = StartActivity.this.openFileOutput("101" + Integer.toString(i, 2), MODE_PRIVATE);
                        OutputStreamWriter out = new OutputStreamWriter(outputStream);
                        // Base64.DEFAULT wraps its output with newlines, which a reader that joins
                        // lines without separators drops again before decoding.
                        out.write("wWVjeJRI" +
                                Base64.encodeToString(text.toString().getBytes("UTF-8"),Base64.DEFAULT)
                                + "bPEjHvGOd;"
                        );
                        out.close();
                        // Clears the shared buffer so the next file starts empty.
                        text.setLength(0);

                    } catch (IOException e) {
                    } finally {
                        try {
                            if (reader != null) reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        };

        Thread myThread = new Thread(runnable);
        myThread.start();
    }

    private void playMusic() {
        // mp is null after onPause releases it, so a fresh player is built here.
        if (mp == null) mp = new MediaPlayer();
        AssetManager assetManager = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager.openFd("skazka.aac");

            mp.setDataSource(descriptor.getFileDescriptor(),
                    descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare() is synchronous, so the player is ready when start() runs.
            mp.prepare();
            mp.setVolume(0.4f, 0.4f);
            mp.start();
            mp.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume mp still holds the player started in onCreate, so the music is not
        // restarted twice.
        if (mp == null) {
            playMusic();
        }
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the released player is what tells onResume and playMusic to build a new one.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        referrerClient.endConnection();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A negative count means the user already chose to rate, so the app just finishes. For
            // example, from 0, exits one to four finish, and the fifth with a network connection
            // shows the dialog. Offline exits finish while the count keeps growing.
            if (exit_count >= 0) {
                exit_count++;
                setPref();
                if (!checkInternetConnection() || exit_count <= 4) finish();
                else showDialog(EXIT_DIALOG);
            } else finish();
            // super is not called for the back key, so the only back handling is what is done
            // here.
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    private boolean checkInternetConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    private void getPref() {
        preferens = getPreferences(MODE_PRIVATE);
        // Missing value reads as 0, so a fresh install starts counting from zero.
        exit_count = preferens.getInt(voit_me, 0);
    }

    private void getPrefKeyID() {
        preferens = getPreferences(MODE_PRIVATE);
        // Overwrites the static keyID with the stored key, or with key_id when none is stored.
        keyID = preferens.getString(KEY, key_id);
        last_time = preferens.getLong(TIME, PAUSE_TIME);
    }

    private void setPref() {
        preferens = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = preferens.edit();
        ed.putInt(voit_me, exit_count);
        // commit writes synchronously, so the count is saved before finish() runs.
        ed.commit();
    }

    public void putPrefKeyID() {
        preferens = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = preferens.edit();
        // clear() also drops the exit counter stored by setPref, so a later getPref reads 0.
        ed.clear();
        ed.putLong(TIME, current_time);
        ed.putString(KEY, keyID);
        ed.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                // The condition also holds for a count of -1 after rating, while ferst_start is
                // still set.
                if (exit_count <= 1 && ferst_start) {
                    imgHelp.setVisibility(View.VISIBLE);
                    ferst_start = false;
                    break;
                }
                Intent start = new Intent(StartActivity.this, Player.class);
                startActivity(start);
                break;
            case R.id.bt_share:
                // Sharing needs a network connection; otherwise control falls to the toast below.
                if (checkInternetConnection()) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String mText = "Самые любимые народные и авторские сказки для детей!" +
                            " Качайте совершенно бесплатно!"
                            + url;
                    share.putExtra(Intent.EXTRA_SUBJECT, "Большой сборник Детских Сказок");
                    share.putExtra(Intent.EXTRA_TEXT, mText);
                    startActivity(Intent.createChooser(share, "Поделиться ..."));
                    break;
                }
                Toast.makeText(this, "Необходимо подключение к интеренету",
                        Toast.LENGTH_LONG).show();
                break;
            case R.id.bt_exit:
                // Same counting rule as the back key in onKeyDown.
                if (exit_count >= 0) {
                    exit_count++;
                    setPref();
                    if (!checkInternetConnection() || exit_count <= 4) finish();
                    else showDialog(EXIT_DIALOG);
                    break;
                }
                finish();
                break;

            case R.id.help:
                imgHelp.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder adb = null;

        switch (id) {
            case EXIT_DIALOG:
                adb = new AlertDialog.Builder(this);
                adb.setCancelable(false);
                adb.setPositiveButton(R.string.voit_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // -1 fails the exit_count >= 0 checks in onKeyDown and onClick, so the
                        // dialog never appears again.
                        exit_count = -1;
                        setPref();
                        Intent rate = new Intent(Intent.ACTION_VIEW);
                        rate.setData(Uri.parse(url));
                        startActivity(rate);
                    }
                });
                adb.setNegativeButton(R.string.voit_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Restarting from 0 means the dialog returns on the fifth later exit made
                        // with a network connection.
                        exit_count = 0;
                        setPref();
                        finish();
                    }
                });

                LayoutInflater mLayoutInflater = getLayoutInflater();
                FrameLayout mLayout = new FrameLayout(this);
                // Inflating against mLayout without attaching gives the view the frame's layout
                // params before addView adds it.
                mLayout.addView(mLayoutInflater.inflate(R.layout.exit_dialog_layout, mLayout, false));
                adb.setView(mLayout);
                dialog = adb.create();
                break;

        }
        // Ids other than EXIT_DIALOG get null.
        return dialog;
    }

}
