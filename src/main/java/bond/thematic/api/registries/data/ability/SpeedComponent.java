package bond.thematic.api.registries.data.ability;

/**
 * The speedster state of an entity: its current speed and whether it must spare effort.
 */
public class SpeedComponent {
    /**
     * Every entity starts at 1.0.
     */
    private double currentSpeed = 1.0;
    /**
     * False until set.
     */
    private boolean limitPerformance;

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public boolean shouldLimitPerformance() {
        return limitPerformance;
    }

    public void setLimitPerformance(boolean limitPerformance) {
        this.limitPerformance = limitPerformance;
    }
}
