package remote.codec;

import j3.Options;

import l3.ClassDescriptorType;

public interface Transformer2
{
    ClassDescriptorType transform(ClassDescriptorType value, Options options);
}
