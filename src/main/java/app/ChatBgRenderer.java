/*
 * Renders chat text onto a cached background and saves the result as a single image or, in
 * multi-frame mode, as an animated GIF. startGeneration validates the input and works out the
 * local background path. It then either queues run() on the "chat_bg" executor or downloads the
 * background first and lets the download listener queue it. run() draws each frame with
 * renderBitmap and writes the file. Outcomes are posted as Handler messages (2 with the saved
 * path, 3 to 8 for failures) and handled by ChatBgMessageCallback, which calls reset(); of the
 * shared fields, only callback is guarded by lock.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ChatBgRenderer implements Runnable
{

    // chat bg general dir
    public final static String chatBgDir;

    /**
     * Built once at class load as a fixed chatbg folder under external storage. Cached
     * backgrounds, send.jpg and send.gif all live here.
     */
    static
    {
        StringBuilder builder = new StringBuilder();
        builder.append(SdCardUtils.getExternalStorageDirectory());
        builder.append(File.separator);
        builder.append("iFlyIME");
        builder.append(File.separator);
        builder.append("chatbg");
        chatBgDir = builder.toString();
    }

    /**
     * Pixel text size used both for drawing and, in getMaxCharCount, as the assumed width of one
     * character.
     */
    private int textSize = 39;

    private ChatBgInfo params;

    private CharSequence text;

    private Context context;

    private TextPaint textPaint;

    private Canvas canvas;

    /**
     * One reusable result object: ChatBgMessageCallback fills it and reset() clears it.
     */
    ChatBgSelection result;

    ResultCallback<ChatBgSelection> callback;

    /**
     * Created without an explicit Looper, so messages posted from the executor thread are handled
     * on the thread that constructed the renderer.
     */
    Handler handler;

    Lock lock;

    /**
     * Selects multi-frame mode, where the background is a directory of frames; it is forced false
     * when params has no multiImageUrl.
     */
    boolean useQqImage;

    public ChatBgRenderer(Context context)
    {
        this.context = context;
        textPaint = new TextPaint();
        result = new ChatBgSelection();
        lock = new ReentrantLock();
        handler = new Handler(new ChatBgMessageCallback(this));
    }

    /**
     * Clearing text, params and callback here makes a run() that was already queued stop at its
     * first check.
     */
    final void reset()
    {
        params = null;
        text = null;
        lock.lock();
        callback = null;
        lock.unlock();
        result.reset();
    }

    public void startGeneration(CharSequence text, ChatBgInfo params,
            boolean useQqImage, ResultCallback<ChatBgSelection> callback)
    {
        this.text = text;
        this.params = params;
        this.useQqImage = useQqImage;

        lock.lock();
        this.callback = callback;
        lock.unlock();

        // With no callback, nobody would receive a message, so the method returns silently.
        if (this.callback == null)
        {
            return;
        }
        if (this.text == null)
        {
            // no text
            handler.sendEmptyMessage(3);
            return;
        }

        if (this.params == null)
        {
            // no chat bg info
            handler.sendEmptyMessage(4);
            return;
        }

        if (params.multiImageUrl == null
                || TextUtils.isEmpty(params.multiImageUrl))
        {
            this.useQqImage = false;
        }

        String bgPath = getBgPath();
        File bgFile = new File(bgPath);
        boolean exist = bgFile.exists();
        // In multi-frame mode, the directory must also list at least one file. listFiles returns
        // null for a missing path or a plain file, so both count as absent.
        if (useQqImage)
        {
            File[] templates = bgFile.listFiles();
            if (templates == null || templates.length == 0)
            {
                exist = false;
            }
        }
        if (exist)
        {
            AsyncExecutor.executeSerial(this, "chat_bg");
        }
        else
        {
            // Downloads the frame archive or the single background, depending on the mode. The
            // listener copies or unzips it into bgPath and then queues this runnable.
            String url = null;
            if (this.useQqImage)
            {
                url = this.params.multiImageUrl;
            }
            else
            {
                url = this.params.bgImageUrl;
            }
            ImageLoader.getWrapper().download(context, url,
                    new ChatBgDownloadListener(this, bgPath));
        }
    }

    /**
     * For example, chatBgId 12 gives ".../chatbg/12_qq" in multi-frame mode or
     * ".../chatbg/12.9.png" otherwise. The result is an empty string when params is null.
     */
    final String getBgPath()
    {
        StringBuilder pathBuilder = new StringBuilder();
        if (chatBgDir != null && params != null)
        {
            if (useQqImage)
            {
                pathBuilder.append(chatBgDir).append(File.separator)
                        .append(params.chatBgId).append("_qq");
            }
            else
            {
                pathBuilder.append(chatBgDir).append(File.separator)
                        .append(params.chatBgId).append(".9.png");
            }
        }
        return pathBuilder.toString();
    }

    @Override
    public void run()
    {
        // recall the check
        if (callback == null)
        {
            // Repeats the checks because reset() on the handler thread may have cleared the fields
            // after this task was queued.
            return;
        }
        if (this.text == null)
        {
            handler.sendEmptyMessage(3);
            return;
        }

        if (this.params == null)
        {
            handler.sendEmptyMessage(4);
            return;
        }

        String bgPath = getBgPath();
        if (useQqImage)
        {
            renderFrameDir(context, text, params, bgPath);
        }
        else
        {
            renderAndSave(context, text, params, bgPath);
        }
    }

    /**
     * Estimates capacity as (maxWidth / textSize) characters per line times (height / line height)
     * lines. For example, maxWidth 390 gives 10 per line; with a height of 200 and a line height
     * of 46, there are 4 lines, so 40 characters.
     */
    public int getMaxCharCount(int maxWidth, int height)
    {
        int rows = maxWidth / textSize;
        textPaint.setTextSize(textSize);
        int rowHeight = textPaint.getFontMetricsInt(null);
        int cols = height / rowHeight;
        return rows * cols;
    }

    /**
     * Returns null when there is no file, no decode or zero width. A plain bitmap with no
     * nine-patch chunk is returned as a bitmap drawable with the given bounds.
     */
    private Drawable loadDrawable(String file, Rect bounds)
    {
        Drawable d = null;
        if (file == null)
        {
            return d;
        }

        File temp = new File(file);
        if (!temp.exists())
        {
            return d;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_4444 halves memory compared with ARGB_8888, at the cost of fewer colour levels.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap source = BitmapFactory.decodeFile(file, options);
        if (source == null)
        {
            return d;
        }
        try
        {
            if (source.getWidth() == 0)
            {
                return d;
            }
        }
        catch (Exception e)
        {
            return d;
        }
        // A chunk that is present but not valid is also drawn as a plain bitmap stretched to the
        // bounds.
        byte[] chunks = source.getNinePatchChunk();
        if (chunks == null)
        {
            d = new BitmapDrawable(source);
            d.setBounds(bounds);
            return d;
        }
        if (!NinePatch.isNinePatchChunk(chunks))
        {
            d = new BitmapDrawable(source);
            d.setBounds(bounds);
        }
        else
        {
            d = new NinePatchDrawable(source, chunks, bounds, null);
            d.setBounds(bounds);
        }
        return d;
    }

    public void renderAndSave(Context context, CharSequence text,
            ChatBgInfo params, String bgPath)
    {
        Bitmap target = renderBitmap(this.context, text, params, bgPath);
        saveJpg(target);
    }

    /**
     * Returns without any message when the directory cannot be listed, and sends 5 when it is
     * empty.
     */
    public void renderFrameDir(Context context, CharSequence text,
            ChatBgInfo params, String dirPath)
    {
        File dirObj = new File(dirPath);
        File[] dirFiles = dirObj.listFiles();
        if (dirFiles == null)
        {
            return;
        }
        int fileLen = dirFiles.length;
        if (fileLen <= 0)
        {
            // no background file
            handler.sendEmptyMessage(5);
            return;
        }
        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        StringBuilder pathBuilder = new StringBuilder();
        String absPath = dirObj.getAbsolutePath();
        // A single file is used whatever its name. With several files, only those named 1.9.png up
        // to N.9.png are rendered, in that order, where N is the file count. Missing numbers are
        // skipped, and other names are ignored.
        if (fileLen == 1)
        {
            frames.add(
                    renderBitmap(context, text, params, dirFiles[0].getAbsolutePath()));
        }
        else
        {
            for (int i = 0; i < fileLen; i++)
            {
                pathBuilder.setLength(0);
                pathBuilder.append(absPath).append(File.separator).append(i + 1)
                        .append(".9.png");
                File fi = new File(pathBuilder.toString());
                if (fi.exists())
                {
                    frames.add(renderBitmap(context, text, params, pathBuilder.toString()));
                }
            }
        }
        saveGif(frames);
    }

    private Bitmap renderBitmap(Context context, CharSequence text,
            ChatBgInfo params, String bgPath)
    {
        Bitmap result = null;
        // For example, width 600 with 30 px padding on each side leaves 540 for the text layout.
        int layoutMaxW = params.width - params.paddingLeft
                - params.paddingRight;
        StaticLayout layout = createLayout(context, text,
                params.getParsedTextColor(), layoutMaxW);
        int desiredHeight = layout.getHeight() + params.paddingTop
                + params.paddingBottom;
        int desiredWidth = params.width;
        int width = desiredWidth;
        int height;
        // The height is the text height plus vertical padding, raised to the mode's minimum and
        // then capped at maxHeight. If maxHeight is smaller, text can overflow the bottom.
        if (useQqImage)
        {
            desiredHeight = Math.max(params.qqMinHeight, desiredHeight);
        }
        else
        {
            desiredHeight = Math.max(params.minHeight, desiredHeight);
        }
        height = Math.min(params.maxHeight, desiredHeight);
        result = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        canvas = new Canvas(result);
        Drawable drawable = loadDrawable(bgPath,
                new Rect(0, 0, width, height));
        // A missing or undecodable background posts 5 and returns null in place of the bitmap.
        if (drawable == null)
        {
            handler.sendEmptyMessage(5);
            result = null;
        }
        else
        {
            drawable.draw(canvas);
            int left = params.paddingLeft;
            int top = params.paddingTop;
            if (!useQqImage)
            {
                // center the layout
                int margLeft = (layoutMaxW - layout.getWidth()) / 2;
                int margTop = (height - layout.getHeight()) / 2;
                left = Math.max(left, margLeft);
                top = Math.max(top, margTop);
            }
            // save/restore undoes the translation, so the shared canvas field holds no offset
            // afterwards.
            canvas.save();
            canvas.translate(left, top);
            layout.draw(canvas);
            canvas.restore();
        }

        return result;
    }

    private void saveJpg(Bitmap bitmap)
    {
        StringBuilder pathBuilder = new StringBuilder();
        // Each save overwrites the same send.jpg, so only the latest render is kept.
        pathBuilder.append(chatBgDir).append(File.separator).append("send.jpg");
        File file = new File(pathBuilder.toString());
        OutputStream out;
        boolean success = true;
        out = null;
        try
        {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        catch (Exception e)
        {
            success = false;
            if (Logging.isDebugLogging())
            {
                e.printStackTrace();
            }
        }
        finally
        {
            // A failure while flushing or closing also counts as failure, even when compressing
            // succeeded.
            if (out != null)
            {
                try
                {
                    out.flush();
                    out.close();
                }
                catch (Exception e2)
                {
                    success = false;
                    if (Logging.isDebugLogging())
                    {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // The message object carries the saved path, which ChatBgMessageCallback stores as
        // chatBgName.
        if (success)
        {
            // success, the result path is the message object
            Message message = handler.obtainMessage(2);
            message.obj = pathBuilder.toString();
            handler.sendMessage(message);
        }
        else
        {
            // saving failed
            handler.sendEmptyMessage(8);
        }
    }

    private void saveGif(ArrayList<Bitmap> list)
    {
        // An empty frame list returns without posting any message.
        if (list == null || list.size() == 0)
        {
            return;
        }

        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(chatBgDir).append(File.separator).append("send.gif");
        File file = new File(pathBuilder.toString());
        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();

        OutputStream out = null;
        boolean success = true;
        try
        {
            out = new FileOutputStream(file);
            gifEncoder.start(out);
            // The delay is set before the frames are added.
            gifEncoder.setDelay(200);
            // Frames are written in list order, each shown for 200 ms.
            for (Bitmap bmp : list)
            {
                gifEncoder.addFrame(bmp);
            }
            gifEncoder.finish();
        }
        catch (Exception e)
        {
            success = false;
            if (Logging.isDebugLogging())
            {
                e.printStackTrace();
            }
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.flush();
                    out.close();
                }
                catch (Exception e2)
                {
                    success = false;
                    if (Logging.isDebugLogging())
                    {
                        e2.printStackTrace();
                    }
                }
            }
        }
        if (success)
        {
            Message message = handler.obtainMessage(2);
            message.obj = pathBuilder.toString();
            handler.sendMessage(message);
        }
        else
        {
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * create a static layout with specify color and max width.
     */
    private StaticLayout createLayout(Context context, CharSequence text,
            int color, int maxWidth)
    {
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // The layout is as wide as the text when it fits on one line, otherwise as wide as
        // maxWidth, where it wraps. The width is measured on the string form, so spans do not
        // affect the measurement.
        int textWidth = (int) textPaint.measureText(text.toString());
        int layoutWidth = (textWidth < maxWidth) ? textWidth : maxWidth;
        // Line spacing multiplier 1.0 and no extra spacing; font padding is excluded, so the
        // layout height is just the lines.
        StaticLayout layout = new StaticLayout(text, textPaint, layoutWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return layout;
    }

    /**
     * A .nomedia file keeps the media scanner from indexing the generated images. Failure to
     * create it is ignored.
     */
    void createNoMedia(String chatBgDir2)
    {
        File nomedia = new File(chatBgDir2 + "/.nomedia");
        if (!nomedia.exists())
        {
            try
            {
                nomedia.createNewFile();
            }
            catch (Exception e)
            {
            }
        }
    }
}
