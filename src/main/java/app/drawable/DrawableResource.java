/*
 * Wraps a drawable as a cache resource whose behaviour depends on kind. getSize, getResourceClass
 * and recycle treat 0 as a plain drawable and any other value as a GifDrawable. initialize takes
 * the GIF path only for 1. getSize estimates memory in bytes, initialize prepares the first bitmap
 * for drawing, and recycle hands GIF frame and decoder buffers back to their pools.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.p_2;

import h2.GifBitmapProvider;
import h3.GifDecoder;
import m3.ArrayPool;
import m3.BitmapPool;
import u3.FrameCallback;
import u3.GifDrawable;
import u3.GifFrameLoader;

public final class DrawableResource extends Resource {
    // 0: plain drawable, 1: GifDrawable
    public final int kind;

    @Override
    public final int getSize() {
        int sizeInBytes;
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                // Assumes 4 bytes per pixel, so 100×50 gives 20000. A drawable with no intrinsic
                // width reports -1, giving -1×50×4 = -200, which max raises to 1.
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
            default:
                GifFrameLoader frameLoader = ((GifDrawable) drawable).state.frameLoader;
                GifDecoder decoder = (GifDecoder) frameLoader.decoder;
                // Adds the raw data limit, the pixel byte array length and four bytes per int
                // pixel. For example, 1000 + 2500 + 2500×4 = 13500, to which the frame loader's
                // byteSize is added.
                sizeInBytes = decoder.rawBuffer.limit() +
                        decoder.pixelsBuffer.length +
                        decoder.intPixels.length * 4;
                return frameLoader.byteSize + sizeInBytes;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                // A plain drawable reports its own runtime class rather than a fixed type.
                return drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final void initialize() {
        int kind = this.kind;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 1:
                ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                Bitmap bitmap = null;
                // BitmapDrawable and GifDrawable are handled by instanceof here, whatever kind
                // says. Other drawable types return without preparing anything.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof GifDrawable) {
                    bitmap = ((GifDrawable) drawable).state.frameLoader.firstFrame;
                } else {
                    return;
                }
                bitmap.prepareToDraw();
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0:
                // A plain drawable holds no pooled buffers, so there is nothing to release.
                return;
            default:
                GifDrawable gifDrawable = (GifDrawable) drawable;
                // Playback stops and the drawable is marked recycled before any buffer is
                // released.
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
                gifFrameLoader.pendingFrames.clear();
                Bitmap bitmap = gifFrameLoader.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and the field is nulled, so the
                    // same bitmap is not put twice.
                    gifFrameLoader.bitmapPool.put(bitmap);
                    gifFrameLoader.firstFrame = null;
                }
                gifFrameLoader.isLoading = false;
                FrameCallback frameCallback = gifFrameLoader.pendingTarget;
                p_2 requestManager = gifFrameLoader.requestManager;
                // Each of the three frame targets is passed to requestManager.l and then nulled.
                if (frameCallback != null) {
                    requestManager.l(frameCallback);
                    gifFrameLoader.pendingTarget = null;
                }
                FrameCallback frameCallback2 = gifFrameLoader.nextTarget;
                if (frameCallback2 != null) {
                    requestManager.l(frameCallback2);
                    gifFrameLoader.nextTarget = null;
                }
                FrameCallback frameCallback3 = gifFrameLoader.lastTarget;
                if (frameCallback3 != null) {
                    requestManager.l(frameCallback3);
                    gifFrameLoader.lastTarget = null;
                }
                GifDecoder gifDecoder2 = (GifDecoder)gifFrameLoader.decoder;
                gifDecoder2.frameBitmap = null;
                byte[] pixelsBuffer = gifDecoder2.pixelsBuffer;
                GifBitmapProvider gifBitmapProvider = gifDecoder2.bitmapProvider;
                // The byte and int arrays go back only when the provider has an array pool. The
                // last decoded bitmap goes to the bitmap pool.
                if (pixelsBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) gifBitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixelsBuffer);
                    }
                }
                int[] intPixels = gifDecoder2.intPixels;
                if (intPixels != null) {
                    ArrayPool arrayPool2 = (ArrayPool) gifBitmapProvider.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(intPixels);
                    }
                }
                Bitmap bitmap2 = gifDecoder2.lastBitmap;
                if (bitmap2 != null) {
                    ((BitmapPool) gifBitmapProvider.bitmapPool).put(bitmap2);
                }
                gifDecoder2.lastBitmap = null;
                // The raw buffer and header are dropped, which leaves the decoder without input
                // data.
                gifDecoder2.rawBuffer = null;
                gifDecoder2.header = null;
                byte[] blockBuffer = gifDecoder2.blockBuffer;
                if (blockBuffer != null) {
                    ArrayPool arrayPool3 = (ArrayPool) gifBitmapProvider.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(blockBuffer);
                    }
                }
                // Marked last, after every pooled buffer has been handed back.
                gifFrameLoader.isRecycled = true;
                return;
        }
    }

    public DrawableResource(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }
}
