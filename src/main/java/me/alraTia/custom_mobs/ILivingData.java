/*
 * Declares read and write access to a float scale and a texture path string; the spawn handlers in
 * this package set the texture on entities that implement it.
 */
package me.alraTia.custom_mobs;

public interface ILivingData {
    void setScaleValue(float value);

    float getScaleValue();

    void setTexture(String value);

    String getTexture();
}
