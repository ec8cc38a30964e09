package unnamed;

import android.graphics.ImageDecoder;

/** Decodes clipboard images into software bitmaps, which toJpegPayload can draw and compress. */
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
