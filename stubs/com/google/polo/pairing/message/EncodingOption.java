// Stand-in for polo's EncodingOption: how the pairing code is shown (type and number of symbols).
package com.google.polo.pairing.message;

public final class EncodingOption {
    public enum EncodingType { ENCODING_HEXADECIMAL }

    public final EncodingType type;
    public final int symbolLength;

    public EncodingOption(EncodingType type, int symbolLength) {
        this.type = type;
        this.symbolLength = symbolLength;
    }
}
