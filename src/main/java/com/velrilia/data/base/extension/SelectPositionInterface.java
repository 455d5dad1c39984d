package com.velrilia.data.base.extension;

public interface SelectPositionInterface {
    void ImagePosition(int imagePositionInterface);

}
