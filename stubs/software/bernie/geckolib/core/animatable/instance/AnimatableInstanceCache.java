// Stand-in for GeckoLib's animatable cache: one animation manager for each entity id, each with
// its own controllers of the given names.
package software.bernie.geckolib.core.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    private final String[] controllerNames;
    private final Map<Long, AnimatableManager> managers = new HashMap<>();

    public AnimatableInstanceCache(String... controllerNames) {
        this.controllerNames = controllerNames;
    }

    public AnimatableManager getManagerForId(long uniqueId) {
        return managers.computeIfAbsent(uniqueId, id -> new AnimatableManager(controllerNames));
    }
}
