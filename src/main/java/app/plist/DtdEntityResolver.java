/*
 * A SAX entity resolver that answers the two plist DTD public identifiers with an empty stream, so
 * the parser never fetches the DTD; any other identifier returns null, leaving the parser's
 * default resolution.
 */
package app.plist;

import java.io.ByteArrayInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class DtdEntityResolver implements EntityResolver {
    @Override
    public final InputSource resolveEntity(String aPublicId, String systemId) {
        InputSource inputSource = null;
    	if("-//Apple Computer//DTD PLIST 1.0//EN".equals(aPublicId) ||
                "-//Apple//DTD PLIST 1.0//EN".equals(aPublicId)) {
            inputSource = new InputSource(new ByteArrayInputStream(new byte[0]));
        }
        return inputSource;
    }
}
