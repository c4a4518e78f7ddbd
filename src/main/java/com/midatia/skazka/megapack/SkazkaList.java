/*
 * Holds one text per story as a list of strings. The constructor fills it with a loading
 * placeholder, one for each entry of the story_name array, and then starts a background thread.
 * That thread reads each story's asset, strips the wrapper, Base64-decodes the body as UTF-8 and
 * replaces the placeholder at the same index, so readers see the placeholder until the thread
 * reaches that index.
 */
package com.midatia.skazka.megapack;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SkazkaList extends ArrayList<String> {


    int songsSize;
    private Context context;


    public SkazkaList(Context context) {
        this.context = context;

        // The number of story names sets both the list length and how many asset files the loader
        // tries.
        songsSize = context.getResources().getStringArray(R.array.story_name).length;

        for (int i = 0; i < songsSize; i++) {
            add("Идет загрузка текста...");
        }

            asynckWork(context);

    }


    private void asynckWork(Context context) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                StringBuilder text = new StringBuilder();
                byte[] decoded;
                String newStr;
                for (int i = 0; i < songsSize; i++) {
                    BufferedReader reader = null;
                    // If opening or reading throws IOException, it is swallowed and entry i keeps
                    // its placeholder.
                    try {
                        // The asset name is "bin/101" followed by i in binary, so i = 5 opens
                        // "bin/101101".
                        reader = new BufferedReader(
                                new InputStreamReader(context.getResources().getAssets().open("bin/101" + Integer.toString(i, 2))));

                        String line = "";
                        // Lines are joined with no separator, which turns line-wrapped Base64 back
                        // into one continuous string.
                        while ((line = reader.readLine()) != null) {
                            text.append(line);
                        }
                        // Base64 body is wrapped in an 8-char prefix and a 10-char suffix
                        decoded = Base64.decode(text.toString().substring(8, text.toString().length() - 10).getBytes(),Base64.DEFAULT);
                        // Any literal backslash-n sequences in the decoded text become the
                        // platform line separator before the text is stored.
                        newStr=new String(decoded,"UTF-8");
                        set(i,newStr.replaceAll("\\\\n",
                                System.getProperty("line.separator")));

                        // The builder is shared across iterations, so it is emptied after each
                        // story is stored.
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

}
