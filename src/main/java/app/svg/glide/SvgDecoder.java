/*
 * Glide decoder that parses an InputStream into an AndroidSVG SVG and wraps it in a
 * SimpleResource; a parse error becomes an IOException, which Glide reports as a failed load.
 */
package app.svg.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/*
 * Decodes an SVG document from an InputStream.
 */
@SuppressWarnings("rawtypes|WeakerAccess")
public class SvgDecoder implements ResourceDecoder {

    /**
     * width and height are not used here; SvgDrawableTranscoder fixes the rendered size.
     */
    @Override public Resource decode(Object source, int width, int height, Options options) throws IOException {

        // Any other source type fails this cast, and handles() accepts every source.
        final InputStream stream = (InputStream) source;

        try {
            final SVG svg = SVG.getFromInputStream(stream);
            return new SimpleResource<>(svg);

        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override public boolean handles(Object source, Options options) {
        //Returning "false" will force Glide to check for the next registered resource decoder
        return true;
    }
}
