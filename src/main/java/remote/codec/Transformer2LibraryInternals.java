package remote.codec;

// Library internals of Transformer2 (an R8-merged kotlin-reflect interface whose types j3/l3 are
// private library classes), moved verbatim from Transformer2.java; left out of the build, see README.
import j3.Options;

import l3.ClassDescriptorType;

public interface Transformer2
{
    ClassDescriptorType transform(ClassDescriptorType value, Options options);
}
