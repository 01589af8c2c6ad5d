// Stand-in for Coil's Transformation: its cache key tells results of different transformations apart.
package transform;

public interface CacheKeyTransformation {
    String getCacheKey();
}
