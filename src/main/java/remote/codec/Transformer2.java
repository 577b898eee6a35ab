package remote.codec;

// library internals moved to Transformer2LibraryInternals.java, left out of the build, see README
public interface Transformer2
{
}
