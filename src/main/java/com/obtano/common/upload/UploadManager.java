/*
 * Runs file uploads from a process-wide priority queue, keeping at most maxRequestNumber in flight
 * and saving waiting tasks to SharedPreferences between runs. init must come first, because it
 * creates the queue, Gson, preferences and disposable set that the other methods use. startUpload
 * polls as many tasks as there are free slots. Each task's result, or its early rejection, calls
 * startNext, which frees the slot and starts one more task, or stops UploadService once the queue
 * is empty. Every upload compresses the file with Luban, hands it to Uploader.doUpload on the io
 * scheduler, and reports back on the main thread by setting the task's status.
 */
package com.obtano.common.upload;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtano.common.fresco.FrescoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.Luban;

public class UploadManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object to another thread.
     */
    private volatile static UploadManager instance;
    /**
     * Default cap on simultaneous uploads; startUpload compares maxRequestNumber against the
     * in-flight count.
     */
    private static final int MAX_UPLOAD_REQUEST = 10;

    private Context appContext;
    private Uploader uploader;
    private PriorityBlockingQueue<UploadTask> queue;

    private final static String FILE_NAME = "upload.cache";
    private final static String CACHE_KEY = "upload.cache.key";
    private SharedPreferences sPreferences;
    private Gson gson;
    private boolean hasResetQueueFromCache = false;
    //请求最大数
    private int maxRequestNumber = MAX_UPLOAD_REQUEST;
    /**
     * Uploads started but not yet finished. It goes up just before doUploadFile and down in
     * startNext, so every started task must end in exactly one startNext call.
     */
    private AtomicInteger mCurrentUploadingNumber = new AtomicInteger(0);

    /**
     * Holds each upload's Disposable so that clear() cancels all running uploads. stop sets it to
     * null, and startUpload recreates it.
     */
    private CompositeDisposable mSubscriptions;

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init again replaces the queue and the disposable set, so any tasks still queued are
     * dropped.
     */
    public void init(Context appContext, Uploader uploader) {
        this.appContext = appContext;
        this.uploader = uploader;
        this.gson = new Gson();
        this.sPreferences = this.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The head of the queue is the task with the largest priority value, so PRIORITY_HIGH (3)
        // is polled before PRIORITY_LOW (1). The capacity is only an initial size, and the queue
        // grows as needed.
        this.queue = new PriorityBlockingQueue<>(MAX_UPLOAD_REQUEST, new Comparator<UploadTask>() {
            @Override
            public int compare(UploadTask task1, UploadTask task2) {
                return task2.getPriority() - task1.getPriority();
            }
        });

        mSubscriptions = new CompositeDisposable();
    }

    /**
     * 通过路径查询任务
     */
    public UploadTask getUploadTask(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        UploadTask task = null;

        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            task = (UploadTask) iterator.next();
            if (task != null && TextUtils.equals(task.getFilePath(), path)) {
                return task;
            }
        }

        return null;
    }

    /**
     * 获取未完成上传的任务
     */
    public List<UploadTask> getUnUploadList() {
        List uploadList = null;
        if (queue.size() > 0) {
            uploadList = new ArrayList();
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
                UploadTask task = (UploadTask) iterator.next();
                if (task != null && task.getStatus() != UploadTaskStatus.TASK_STATUS_COMPLETE) {
                    uploadList.add(task);
                }
            }
        }
        return uploadList == null ? new ArrayList<UploadTask>(0) : uploadList;
    }

    /**
     * Each removal matches by file path through UploadTask.equals, not by object identity.
     */
    public void removeTaskList(List<UploadTask> list) {
        if (list != null && list.size() > 0) {
            for (UploadTask uploadTask : list) {
                removeTask(uploadTask);
            }
        }
    }

    /**
     * 通过路径删除任务
     */
    public void removeTaskByPath(String path) {
        removeTask(getUploadTask(path));
    }


    /**
     * 删除任务
     */
    public void removeTask(UploadTask uploadTask) {
        if (uploadTask != null) {
            queue.remove(uploadTask);
        }
    }

    /**
     * 添加任务
     */
    public void addUploadTask(UploadTask uploadTask) {
        if (uploadTask != null) {
            queue.add(uploadTask);
        }
        Log.e("tag", "queue size " + queue.size());
    }

    /**
     * Builds a task with a 100 ms delay and the builder defaults: normal priority, cached, 3
     * retries.
     */
    public void addUploadTaskByPath(@UploadFileType String fileType, String path, String fileUploadName) {
        UploadTask uploadTask = UploadTask.newBuilder()
                .fileUploadName(fileUploadName)
                .filePath(path)
                .fileType(fileType)
                .delay(100, TimeUnit.MILLISECONDS)
                .builder();
        addUploadTask(uploadTask);
    }

    /**
     * A missing key reads as an empty string and gives an empty list. Gson fills the tasks by
     * reflection, so UploadTask's constructor, including its retry fallback, does not run for
     * them.
     */
    public List<UploadTask> getCacheTaskList() {
        String result = sPreferences.getString(CACHE_KEY, "");
        Log.e("tag", "read task from cache : " + result);
        List<UploadTask> list;
        if (TextUtils.isEmpty(result)) {
            list = new ArrayList<>();
        } else {
            list = gson.fromJson(result, new TypeToken<ArrayList<UploadTask>>() {
            }.getType());
        }
        return list;
    }

    /**
     * The whole preferences file is cleared even when it held no tasks, so cached tasks are
     * restored at most once.
     */
    public void checkCacheAndUpload() {
        hasResetQueueFromCache = true;
        List<UploadTask> list = getCacheTaskList();
        if (list != null && list.size() > 0) {
            queue.addAll(list);
            startService();
        }
        //清空缓存数据
        sPreferences.edit().clear().apply();
    }

    /**
     * 清空任务队列
     *
     * @param isTerminalUploading 是否终止正在进行中的上传
     */
    public void clearTask(boolean isTerminalUploading) {
        queue.clear();
        if (isTerminalUploading && mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Android delivers a new start command even if the service is already running.
     */
    public void startService() {
        Intent service = new Intent(appContext, UploadService.class);
        appContext.startService(service);
    }

    public void stopService() {
        appContext.stopService(new Intent(appContext, UploadService.class));
    }

    /**
     * 停止服务和任务，并保存数据
     */
    public void stop() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
            mSubscriptions = null;
        }
        ArrayList<UploadTask> list = new ArrayList<>();
        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            UploadTask uploadTask = (UploadTask) iterator.next();
            if (uploadTask != null && uploadTask.isCache()
                    && !TextUtils.isEmpty(uploadTask.getFileType())
                    && !TextUtils.isEmpty(uploadTask.getFilePath())) {
                list.add(uploadTask);
            }
        }
        String json = gson.toJson(list);
        Log.e("tag", "write task to cache : " + json);
        sPreferences.edit().putString(CACHE_KEY, json).apply();
    }

    /**
     * 开始文件上传
     */
    protected void startUpload() {
        /**判断最大可上传数量*/
        int d = maxRequestNumber - mCurrentUploadingNumber.get();
        d = d < 0 ? 0 : d;
        /**取剩余可上传数量和队列数量的最小值*/
        int count = Math.min(d, queue.size());
        // Starts up to count uploads; further tasks run one after another through startNext as each
        // finishes.
        if (queue.size() > 0) {

            // stop() leaves this null, so a restart after stop needs a fresh set.
            if (mSubscriptions == null) {
                mSubscriptions = new CompositeDisposable();
            }
            for (int i = 0; i < count; i++) {
                UploadTask uploadTask = queue.poll();
                // poll can return null if another caller drained the queue after the size check.
                if (uploadTask == null) {
                    break;
                }
                mCurrentUploadingNumber.incrementAndGet();
                doUploadFile(uploadTask);
            }

        } else {
            stopService();
        }
    }


    /**
     * The decrement releases the finished task's slot, and the next task immediately takes it
     * back. This keeps the in-flight count level while work remains, so at most one new task
     * starts per call.
     */
    private void startNext() {
        mCurrentUploadingNumber.decrementAndGet();
        if (queue.size() > 0) {
            UploadTask uploadTask = queue.poll();
            if (uploadTask != null) {
                mCurrentUploadingNumber.incrementAndGet();
                doUploadFile(uploadTask);
            }
        } else {
            stopService();
        }
    }


    /**
     * Counts responses received, whether successful or not; it is used only for logging.
     */
    private int uploadImageTimes;

    /**
     * 执行文件上传
     */
    private boolean doUploadFile(final UploadTask uploadTask) {
        if (uploader == null) {
            throw new IllegalArgumentException("图片上传执行者不能为空！");
        }
        // Returns false without subscribing; the FAILED status fires onUploadFailed, and the next
        // task starts.
        if (TextUtils.isEmpty(uploadTask.getFilePath()) || TextUtils.isEmpty(uploadTask.getFileType())) {
            uploadTask.setStatus(UploadTaskStatus.TASK_STATUS_FAILED);
            Log.e("is upload success", "file  is empty type or is empty file path");
            startNext();
            return false;
        }

        // A missing path or a directory takes the same FAILED-and-continue route as an empty path.
        final File uploadFile = new File(uploadTask.getFilePath());
        if (!uploadFile.exists() || uploadFile.isDirectory()) {
            uploadTask.setStatus(UploadTaskStatus.TASK_STATUS_FAILED);
            Log.e("is upload success", "file  is not exists or is directory");
            startNext();
            return false;
        }

        // map blocks while Luban compresses the file and keeps its first output. subscribeOn runs
        // both compression and upload on the io scheduler. delay holds each response for the
        // task's delay before it reaches the main thread, but it does not delay errors.
        Disposable disposable = Observable.just(uploadFile)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        return Luban.with(appContext)
                                .load(file)
                                .get()
                                .get(0);
                    }
                })
                .flatMap(new Function<File, Observable<UploadImageResponse>>() {
                    @Override
                    public Observable<UploadImageResponse> apply(File file) throws Exception {
                        return uploader.doUpload(file, uploadTask);
                    }
                })
                .subscribeOn(Schedulers.io())
                .delay(uploadTask.getDelay(), uploadTask.getTimeUnit())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(new BiPredicate<Integer, Throwable>() {
                    @Override
                    public boolean test(Integer integer, Throwable throwable) throws Exception {
                        return throwable instanceof IOException && integer < uploadTask.getRetryTimes();
                    }
                })
                .subscribe(new Consumer<UploadImageResponse>() {
                               @Override
                               public void accept(UploadImageResponse uploadImageResponse) throws Exception {

                                   // COMPLETE fires onUploadSuccess. Both the delete and the
                                   // Fresco call act on the original file, not on Luban's
                                   // compressed copy.
                                   if (uploadImageResponse.isSuccess()) {
                                       uploadTask.setStatus(UploadTaskStatus.TASK_STATUS_COMPLETE);

                                       if (uploadTask.isDeleteAfterUpload()) {
                                           if (uploadFile.exists()) {
                                               uploadFile.delete();
                                           }
                                       } else {
                                           //上传成功后放入缓存池
                                           FrescoUtils.setCachedImageOnDisk(uploadImageResponse.getAvatarUrl(), uploadImageResponse.getAvatarUrl(), uploadFile);
                                       }

                                   } else {
                                       // A response that reports no success sets FAILED, which
                                       // fires onUploadFailed.
                                       uploadTask.setStatus(UploadTaskStatus.TASK_STATUS_FAILED);
                                   }

                                   uploadImageTimes++;
                                   Log.e("图片上传次数:", "" + uploadImageTimes);

                                   //继续下一个
                                   startNext();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Reached after retries run out or on any error that is not an
                                   // IOException. EXCEPTION fires onUploadException, and the queue
                                   // still moves on.
                                   uploadTask.setStatus(UploadTaskStatus.TASK_STATUS_EXCEPTION);
                                   throwable.printStackTrace();
                                   Log.e("uploadManager", "file  is upload error :" + throwable.getMessage());

                                   //继续下一个
                                   startNext();
                               }
                           }

                );
        // Registered so that clearTask(true) and stop can cancel this upload.
        mSubscriptions.add(disposable);
        return true;

    }


}
