/*
 * Static factory helpers for the rescore-profile union. Each variant has two forms: a no-argument
 * method that returns a fresh, empty builder for the caller to fill and build, and a
 * function-taking overload. The overload creates that builder, lets the lambda configure it,
 * builds the variant and wraps it in a RescoreProfile through RescoreProfile.Builder. The methods
 * share no state, and every call starts from new builders.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.util.ObjectBuilder;

import java.util.function.Function;

/**
 * Builders for {@link RescoreProfile} variants.
 */
public class RescoreProfileBuilders {

    /**
     * The private constructor leaves the class as a holder of static methods only.
     */
    private RescoreProfileBuilders() {
    }

    /**
     * Creates a builder for the {@link LearningToRankRescoreProfile
     * learningToRank} {@code Search profile} variant.
     */
    public static LearningToRankRescoreProfile.Builder learningToRank() {
        return new LearningToRankRescoreProfile.Builder();
    }

    /**
     * Creates a {@link RescoreProfile} of the
     * {@link LearningToRankRescoreProfile learningToRank} {@code Search profile} variant
     * set to the built value.
     */
    public static RescoreProfile learningToRank(
            Function<LearningToRankRescoreProfile.Builder, ObjectBuilder<LearningToRankRescoreProfile>> fn) {
        // The lambda's ObjectBuilder is built first, then set as the learningToRank variant, and
        // only then is the outer builder built, so an error from the variant's own build is thrown
        // before any RescoreProfile is created.
        return new RescoreProfile.Builder().learningToRank(fn.apply(new LearningToRankRescoreProfile.Builder()).build())
                .build();
    }

    /**
     * Creates a builder for the {@link QueryRescoreProfile query} {@code Search
     * profile} variant.
     */
    public static QueryRescoreProfile.Builder query() {
        return new QueryRescoreProfile.Builder();
    }

    /**
     * Creates a {@link RescoreProfile} of the
     * {@link QueryRescoreProfile query} {@code Search profile} variant
     * set to the built value.
     */
    public static RescoreProfile query(
            Function<QueryRescoreProfile.Builder, ObjectBuilder<QueryRescoreProfile>> fn) {
        // Same two-step build as learningToRank: the inner query variant is finished before the
        // outer builder receives it.
        return new RescoreProfile.Builder().query(fn.apply(new QueryRescoreProfile.Builder()).build()).build();
    }

    /**
     * Creates a builder for the {@link ScriptRescoreProfile script} {@code Search
     * profile} variant.
     */
    public static ScriptRescoreProfile.Builder script() {
        return new ScriptRescoreProfile.Builder();
    }

    /**
     * Creates a {@link RescoreProfile} of the
     * {@link ScriptRescoreProfile script} {@code Search profile} variant
     * set to the built value.
     */
    public static RescoreProfile script(
            Function<ScriptRescoreProfile.Builder, ObjectBuilder<ScriptRescoreProfile>> fn) {
        return new RescoreProfile.Builder().script(fn.apply(new ScriptRescoreProfile.Builder()).build()).build();
    }

}
