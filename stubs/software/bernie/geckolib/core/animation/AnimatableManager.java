// Stand-in for GeckoLib's animation manager: the controllers of one animatable, by name.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnimatableManager {
    private final Map<String, AnimationController> controllers = new LinkedHashMap<>();

    public AnimatableManager(String... controllerNames) {
        for (String name : controllerNames) {
            controllers.put(name, new AnimationController());
        }
    }

    public Map<String, AnimationController> getAnimationControllers() {
        return controllers;
    }
}
