/*
 * Callback contract that delivers a single int position to its implementer.
 */
package com.velrilia.data.base.extension;

public interface SelectPositionInterface {
    void imagePosition(int position);

}
