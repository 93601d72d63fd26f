package app.analytics.experiments;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n6.Provider;
import x4.AnalyticsConnector;
import x4.AnalyticsConnector.ConditionalUserProperty;

/**
 * Class used to set the (active) experiments a user is a part of, which are stored as conditional user properties in
 * analytics.
 */
public class ExperimentManager {
    /** {@link AnalyticsConnector} wrapped in a {@link Provider}. */
    private final Provider<AnalyticsConnector> analyticsWrapper;

    /** Origin passed to analytics for the experiment user properties. */
    private final String conditionalUserPropertyOrigin;

    /** Maximum number of user properties, read from analytics on first use. */
    private Integer maxUserProperties;

    /**
     * Creates a new instance of {@link ExperimentManager}.
     *
     * @param app The current application context.
     * @param analyticsWrapper for getting analytics when needed.
     * @param conditionalUserPropertyOrigin The origin passed to analytics for the experiment user properties.
     */
    public ExperimentManager(
            Context app, Provider<AnalyticsConnector> analyticsWrapper, String conditionalUserPropertyOrigin) {

        this.analyticsWrapper = analyticsWrapper;
        this.conditionalUserPropertyOrigin = conditionalUserPropertyOrigin;
        this.maxUserProperties = null;
    }

    /** Sets the given user property in Analytics. */
    private void setConditionalProperty(ConditionalUserProperty userProperty) {
        analyticsWrapper.get().setConditionalUserProperty(userProperty);
    }

    /**
     * Inserts the given list of experiment configs into analytics. Ensures there's enough room for the new experiments.
     * Clears the oldest experiments when we need to.
     */
    private void insertExperiments(List<ExperimentConfig> newExperiments) {
        // Reads the properties again rather than reusing the list from replaceExperiments, so
        // properties already cleared as stale no longer take up room here.
        Deque<ConditionalUserProperty> oldExperiments = new ArrayDeque<>(getExistingExperiments());
        int maxUserProperties = getMaxUserProperties();

        for (ExperimentConfig experimentConfig : newExperiments) {
            // Evicts from the front of the deque, in the order analytics returned the properties,
            // until a slot is free. Example: cap 3, two existing and two new. The first new one
            // fits at size 2. The second finds size 3, so the front entry is cleared first.
            while (oldExperiments.size() >= maxUserProperties) {
                clearUserProperty(oldExperiments.pollFirst().b);
            }

            ConditionalUserProperty userProperty =
                    experimentConfig.toConditionalUserProperty(conditionalUserPropertyOrigin);
            setConditionalProperty(userProperty);
            // New properties join the back, so later iterations evict them only after every older
            // entry.
            oldExperiments.offer(userProperty);
        }
    }

    /** Parses the given list of experiments so we can load them into Analytics. */
    private static List<ExperimentConfig> parseExperiments(List<Map<String, String>> experimentNameAndId)
            throws ExperimentException {

        List<ExperimentConfig> experimentConfigs = new ArrayList<>();
        for (Map<String, String> experiment : experimentNameAndId) {
            experimentConfigs.add(ExperimentConfig.fromMap(experiment));
        }

        return experimentConfigs;
    }

    /** Returns the list of existing experiments. */
    private List<ConditionalUserProperty> getExistingExperiments() {
        return analyticsWrapper
                .get()
                .getConditionalUserProperties(conditionalUserPropertyOrigin, /* propertyNamePrefix= */ "");
    }

    /** Returns a filtered list of new experiments to load into analytics. */
    private ArrayList<ExperimentConfig> filterNewExperiments(
            List<ExperimentConfig> experimentsToActivate, Set<String> activeExperimentIds) {

        ArrayList<ExperimentConfig> newExperiments = new ArrayList<>();
        for (ExperimentConfig experiment : experimentsToActivate) {
            // Experiments already present are skipped. They are not set again and keep their place
            // in the eviction order.
            if (!activeExperimentIds.contains(experiment.getExperimentId())) {
                newExperiments.add(experiment);
            }
        }

        return newExperiments;
    }

    /** Returns a filtered list of stale experiments to remove from analytics. */
    private ArrayList<ConditionalUserProperty> filterStaleProperties(
            List<ConditionalUserProperty> currentExperiments, Set<String> newExperimentIds) {

        ArrayList<ConditionalUserProperty> stalePropertySet = new ArrayList<>();
        for (ConditionalUserProperty existingProperty : currentExperiments) {
            // The b field is matched against the new experiment ids; any property not in that set
            // is stale.
            if (!newExperimentIds.contains(existingProperty.b)) {
                stalePropertySet.add(existingProperty);
            }
        }

        return stalePropertySet;
    }

    /** Returns the maximum number of user properties, fetched from analytics once and then cached. */
    private int getMaxUserProperties() {
        // The cap is fetched from analytics only on the first call and kept for the life of this
        // instance.
        if (maxUserProperties == null) {
            maxUserProperties = analyticsWrapper.get().getMaxUserProperties(conditionalUserPropertyOrigin);
        }

        return maxUserProperties;
    }

    /** Removes the user property with the given name from analytics. */
    private void clearUserProperty(String propertyName) {
        // Only the property name is passed; both other arguments are null.
        analyticsWrapper.get().clearConditionalUserProperty(propertyName, null, null);
    }

    /** Clears the given user properties from analytics. */
    private void clearUserProperties(Collection<ConditionalUserProperty> staleConditionalProperties) {
        for (ConditionalUserProperty property : staleConditionalProperties) {
            clearUserProperty(property.b);
        }
    }

    /**
     * Removes the stale experiments from analytics and adds the new ones. Clears all experiments if the given list is
     * empty.
     *
     * @param newExperiments The experiments we're replacing the old experiments with.
     * @throws ExperimentException if the Analytics SDK isn't available.
     */
    private void replaceExperiments(List<ExperimentConfig> newExperiments) throws ExperimentException {
        if (newExperiments.isEmpty()) {
            clearExperiments();
            return;
        }

        Set<String> newExperimentIds = new HashSet<>();
        for (ExperimentConfig e : newExperiments) {
            newExperimentIds.add(e.getExperimentId());
        }

        List<ConditionalUserProperty> currentExperiments = getExistingExperiments();

        Set<String> activeExperimentIds = new HashSet<>();
        for (ConditionalUserProperty existingProperty : currentExperiments) {
            activeExperimentIds.add(existingProperty.b);
        }

        // Stale properties are cleared before inserting, so the cap check in insertExperiments
        // sees the freed room.
        clearUserProperties(filterStaleProperties(currentExperiments, newExperimentIds));
        insertExperiments(filterNewExperiments(newExperiments, activeExperimentIds));
    }

    /**
     * Checks if the Analytics SDK is available. Throws {@link ExperimentException} if it isn't available.
     *
     * @throws ExperimentException if the Analytics SDK isn't available.
     */
    private void checkAnalyticsAvailable() throws ExperimentException {
        // A null from the provider means analytics is absent. Both public methods check this
        // before doing any other work.
        if (analyticsWrapper.get() == null) {
            throw new ExperimentException(
                    "The Analytics SDK is not available. Please check that the Analytics "
                            + "SDK is included in your app dependencies.");
        }
    }

    /**
     * Clears all experiments from the user in analytics.
     *
     * @throws ExperimentException if the Analytics SDK isn't available.
     */
    public void clearExperiments() throws ExperimentException {
        checkAnalyticsAvailable();
        clearUserProperties(getExistingExperiments());
    }

    /**
     * Sets the currently active experiments in analytics.
     *
     * @param replacementExperiments the experiments to use to replace the current set of experiments. When there is
     *     no room left, the oldest experiments are cleared first.
     * @throws ExperimentException if we receive invalid experiment data, or the Analytics SDK isn't available.
     * @throws IllegalArgumentException if the passed in list of experiments is null.
     */
    public void setExperiments(List<Map<String, String>> replacementExperiments)
            throws ExperimentException {
        checkAnalyticsAvailable();

        // This check runs after the analytics check, so a null list with analytics absent raises
        // ExperimentException instead.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        // Every map is parsed before analytics is touched. One invalid entry throws and leaves the
        // current experiments unchanged.
        List<ExperimentConfig> experimentConfigs = parseExperiments(replacementExperiments);
        replaceExperiments(experimentConfigs);
    }
}
