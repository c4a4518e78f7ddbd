package com.midatia.skazka.megapack;

/**
 * Класс Model, который хранит данные одной песни списка.
 */
public class Model {
    private int songNumber;
    private String songName, songShortName, songTime, songText;
    private int songResID;
    private boolean isLikeSong;

    public Model(int songId, String sName, String sTime, String sText, int sImgRes, boolean isLike) {
        this.songNumber = songId;
        this.songName = sName; // set full name
        // trimSong reads songNumber, so songNumber must be assigned before this line. Otherwise
        // every short name would start with 1.
        this.songShortName = trimSong(sName); // set shortName
        this.songTime = sTime;
        this.songText = sText;
        this.songResID = sImgRes;
        this.isLikeSong = isLike;
    }

    // Обрезаем название до 28; отдаем шортнэйм.
    private String trimSong(String songName) {
        // A null name throws here. A name of more than 28 characters keeps its first 28 and gets
        // "..". For example, songNumber 0 with a 30-character name gives "1." plus 28 characters
        // plus "..".
        if (songName.length() > 28) {
            return (songNumber + 1) + "." + songName.substring(0, 28) + "..";
        } else {
            return (songNumber + 1) + "." + songName;
        }
    }

    // Возвращаем номер стоки в списке.
    public int getsNo() {
        // This is the number as stored, without the +1 shown in the short name.
        return songNumber;
    }

    // Возвращаем полное название песни, определеннной по номеру позиции в листвью.
    public String getSongName() {
        return songName;
    }

    // Возвращает обрезанное название песни, определеннной по номеру позиции в листвью.
    public String getShortSongName() {
        return songShortName;
    }

    // Возвращаем длительность песни, определеннной по номеру позиции в листвью.
    public String getSongTime() {
        return songTime;
    }

    // Возвращаем текст песни, определеннной по номеру позиции в листвью.
    public String getSongText() {
        return songText;
    }

    // Возвращаем RES-ID по номеру песни.
    public int getSongResID() {
        return songResID;
    }

    // Определяем: находится ли песня в списке любимых?
    public boolean isLikeSong() {
        return isLikeSong;
    }

    // Обращаем статус песни: любимая становится обычной и наоборот.
    public void swichLikeSong() {
        // Only the flag changes. The heart icon updates the next time getLikeSongDraw is read.
        isLikeSong = !isLikeSong;
    }

    // Проверяем: является ли песня любимой? и отдаем соответствующий значок.
    public int getLikeSongDraw() {
        int likeYasNot;
        if (isLikeSong()) {
            likeYasNot = R.drawable.hart_on;
        } else {
            likeYasNot = R.drawable.hart_off;
        }
        return likeYasNot;
    }
}
