// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1), as far as scaling the pose.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public float scaleX = 1;
    public float scaleY = 1;
    public float scaleZ = 1;

    public void m_85841_(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }
}
