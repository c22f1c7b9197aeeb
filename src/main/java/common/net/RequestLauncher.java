/*
 * Starts each data request or upload as an AsyncTask and records it in a shared static list, so
 * that cancelAll can cancel every task still on record. All access to the list goes through the
 * two synchronized methods.
 */
package common.net;

import android.content.Context;
import android.os.AsyncTask;

import com.caldatix.webloan.util.FileUtil;
import com.caldatix.webloan.util.PhotoPicker;

import common.dispatch.Listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * description: 发起数据请求与图片上传，并记录运行中的任务以便全部取消
 */
public class RequestLauncher
{
    private static final ArrayList<AsyncTask> tasks = new ArrayList<AsyncTask>();

    private static synchronized void track(AsyncTask task)
    {
        // Finished tasks are pruned at each new start, so the list holds only unfinished tasks
        // plus the new one.
        Iterator<AsyncTask> it = tasks.iterator();
        while (it.hasNext())
        {
            if (it.next().getStatus() == AsyncTask.Status.FINISHED)
                it.remove();
        }
        tasks.add(task);
    }

    public static void send(Context ctx, Map<String, Object> params, ResultCallback cb, boolean encrypted)
    {
        DataRequestTask task = new DataRequestTask(ctx, cb, encrypted);
        track(task);
        // Copying the map keeps later changes by the caller from reaching the running task.
        task.execute(new HashMap<String, Object>(params));
    }

    /**
     * Uploads the saved avatar crop. onFail waits in ImageUploadTask.pendingCallback.
     */
    public static void upload(Context ctx, Listener onFail, ResultCallback onSuccess)
    {
        // The hook is static, so a second upload started before the first one ends replaces the
        // first upload's failure listener.
        ImageUploadTask.pendingCallback = onFail;
        ImageUploadTask task = new ImageUploadTask(ctx, onSuccess);
        track(task);
        task.execute(new UploadParamsProvider(FileUtil.getJpgPath(PhotoPicker.jpegDir)));
    }

    public static synchronized void cancelAll()
    {
        for (AsyncTask task : tasks)
            task.cancel(true);
        tasks.clear();
    }
}
