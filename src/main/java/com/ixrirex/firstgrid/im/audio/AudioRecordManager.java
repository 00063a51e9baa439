/*
 * Holds one MediaRecorder for the whole process and records microphone audio into uniquely named
 * files in a folder under external storage. prepareAudio configures and starts the recorder, then
 * calls the single registered OnAudioStateListener. getVoiceLevel samples loudness while
 * recording. release frees the recorder but keeps the file path, and cancel also deletes the file
 * and clears the path and name. Every method that touches the recorder is synchronized on the one
 * instance, so callers on different threads take turns.
 */
package com.ixrirex.firstgrid.im.audio;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音管理类
 */
public class AudioRecordManager {

    private MediaRecorder mediaRecorder = null;

    // 文件存储根目录
    private String recordDir;

    // 文件的名称
    private String currentFileName;
    // 文件的路径
    private String currentFilePath;
    /**
     * This flag is true only between a successful start and the next release or prepare, and
     * getVoiceLevel reads the recorder only while it is true.
     */
    private boolean isPrepare = false;
    /**
     * 内部类实现单例模式
     */
    private static class SingletonHolder{
        /**
         * The holder class is initialized on the first getInstance call, so the JVM builds the
         * instance, and creates the storage folder, exactly once.
         */
        private static AudioRecordManager instance = new AudioRecordManager();
    }

    public static AudioRecordManager getInstance() {
        return SingletonHolder.instance;
    }

    private AudioRecordManager(){
        // The trailing separator lets prepareAudio append a file name directly.
        recordDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"FirstGrid/audio/";
        File dir = new File(recordDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setOnAudioStateListener(OnAudioStateListener listener) {
        onAudioStateListener = listener;
    }

    // 回调准备完毕
    public interface OnAudioStateListener {
        public void wellPrepared();
    }

    /**
     * Only one listener is held, and each setOnAudioStateListener call replaces the previous one.
     */
    private OnAudioStateListener onAudioStateListener;

    /**
     * 当前文件路径
     */
    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /**
     * 文件名称
     */
    public String getCurrentFileName() {
        return currentFileName;
    }

    /**
     * 录音缓存文件
     */
    public String getCacheDirectory() {
        return recordDir;
    }

    /**
     * 准备
     */
    public synchronized void prepareAudio(String GUID) {
        try {
            // A recorder left from an earlier call is stopped and reset so it can be configured
            // again rather than rebuilt.
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.reset();
            }
            // Clearing the flag first means a failure below leaves the manager reporting not
            // ready.
            isPrepare = false;
            File dir = new File(recordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 每次都生成新的文件名，保证每次录音的音频不会覆盖之前的
            currentFileName = GUID + "_"  + getRandomUUID() + "_" + System.currentTimeMillis() + ".mp3";
            // 生成文件路径
            currentFilePath = recordDir + currentFileName;
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            mediaRecorder.setOutputFile(currentFilePath);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // prepare must succeed before start. On either exception the catch releases the
            // recorder and the listener is not called.
            mediaRecorder.prepare();
            mediaRecorder.start();
            // 准备结束
            isPrepare = true;
            // The listener runs on the calling thread while this method still holds the instance
            // lock.
            if (onAudioStateListener != null) {
                onAudioStateListener.wellPrepared();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            release();
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    private String getRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public synchronized int getVoiceLevel(int maxLevel) {
        if (isPrepare && null != mediaRecorder) {
            try {
                // getMaxAmplitude returns 0 to 32767, so the result runs from 1 to maxLevel. For
                // example, maxLevel 7 and a peak of 16384 give 7*16384/32768+1 = 4.
                return maxLevel * mediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 1 is the floor returned when not recording or when sampling throws.
        return 1;
    }

    public synchronized void release() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            isPrepare = false;
        }
    }

    public synchronized void cancel() {
        release();
        // The file is deleted through the path before the path is nulled, and after cancel both
        // getters return null.
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            file.delete();
            currentFilePath = null;
            currentFileName = null;
        }
    }
}
