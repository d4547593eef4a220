package zipconfig;

import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.util.InternalZipConstants;

import java.nio.charset.Charset;

/** Stands for zip4j's Zip4jConfig, with zip4j's default for UTF-8 passwords. */
public class ReaderConfig extends Zip4jConfig {

    public ReaderConfig(Charset charset, int bufferSize) {
        super(charset, bufferSize, InternalZipConstants.USE_UTF8_FOR_PASSWORD_ENCODING_DECODING);
    }
}
