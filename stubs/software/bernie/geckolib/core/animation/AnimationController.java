// Stand-in for GeckoLib's animation controller: how far its animation has run, and whether it
// is stopped.
package software.bernie.geckolib.core.animation;

public class AnimationController {
    public double animationTick;
    public boolean stopped;

    public void forceAnimationReset() {
        animationTick = 0;
    }

    public void stop() {
        stopped = true;
    }
}
