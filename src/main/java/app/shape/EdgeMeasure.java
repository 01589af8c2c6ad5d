/*
 * Single-method contract that turns a long content size and a SizeSpec into a float measure.
 */
package app.shape;

import app.unit.SizeSpec;

public interface EdgeMeasure {
    float measure(long contentSize, SizeSpec sizeSpec);

}
