package com.midatia.skazka.megapack;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ListviewAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<Model> songsList;
    private LayoutInflater inflater;
    /**
     * Static, so all adapters share one loader; each constructor reassigns it from the same
     * singleton and calls init again.
     */
    public static ImageLoader imageLoader;
    private ImageView appFon;


    public ListviewAdapter(Activity a, ArrayList<Model> fillArrayList) {
        activity = a;
        songsList = fillArrayList; //заполнение arrayList с данными.
        // Looked up in the activity's current layout, so the content view holding id fon must
        // already be set, or this is null.
        appFon = a.findViewById(R.id.fon);

        // Инициализация ImageLoader
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(a));


        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the live list, not a copy, so changes to it alter what the adapter reports.
     */
    public ArrayList<Model> getSongsArray() {
        return songsList;
    }

    @Override
    public int getCount() {
        return songsList.size();
    }

    @Override
    public Object getItem(int position) {
        return songsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Загрузка изображения по умолчанию.
        holder.songImg.setImageResource(R.drawable.no_img);

        // подготавливаем изображение, которое будет загружено.
        holder.getImg("drawable://" + songsList.get(position).getSongResID(), holder.songImg);

        holder.songName.setText(songsList.get(position).getShortSongName());

        //выбор значка сердечка: либо закрашенного либо нет.
        holder.likeSong.setImageResource(songsList.get(position).getLikeSongDraw());

        // При версии АПИ > 25 запускаем загрузку фона и анимацию для изображений.
        if (StartActivity.SDK_ID > Build.VERSION_CODES.N_MR1) {
            //меняем фон при показе элементов 11, 33 и 55.
            if (position == 11) {
                // These loads run each time position 11, 33 or 55 is bound, including when
                // scrolling back, so the fon view shows the image of the last such position bound.
                imageLoader.displayImage("drawable://" + R.drawable.fon_1, appFon);
            }
            if (position == 33) {
                imageLoader.displayImage("drawable://" + R.drawable.fon_2, appFon);
            }
            if (position == 55) {
                imageLoader.displayImage("drawable://" + R.drawable.fon_3, appFon);
            }

            //анимация выбирается по месту элемента в ряду из трёх.
            if ((position + 1) % 3 == 0) {
                // Picks by column in rows of three: position 2 gives (2+1)%3==0, so it slides from
                // the right; position 3 gives 3%3==0, so from the left; position 4 falls through
                // to start_play.
                convertView.startAnimation(holder.from_right_anim);
            } else if (position % 3 == 0){
                convertView.startAnimation(holder.from_left_anim);
            } else {
                convertView.startAnimation(holder.anim);
            }
        }

        // Слушатель анимации без действий.
        holder.anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        // The listener was reset on anim at every bind and does nothing, so no animation event
        // changes state.
        return convertView;
    }

    /* holder pattern, который хранит все свойства используемых объектов */
    private class ViewHolder {
        ImageView songImg;
        ImageView likeSong;
        TextView songName;
        Animation anim;
        Animation from_right_anim;
        Animation from_left_anim;

        public ViewHolder(View view) {
            songImg = view.findViewById(R.id.songImg);
            likeSong = view.findViewById(R.id.likeSong);
            songName = view.findViewById(R.id.songName);

            // Each holder loads its own Animation objects, so cells never share one running
            // animation.
            anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.start_play);
            from_left_anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.from_left);
            from_right_anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.from_rigth);
        }


        /**
         * Uses the adapter's static loader, whatever view it is given.
         */
        public void getImg(String url, ImageView img) {
            imageLoader.displayImage(url, img);
        }
    }
}
