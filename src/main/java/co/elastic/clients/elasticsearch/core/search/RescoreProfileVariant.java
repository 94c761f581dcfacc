/*
 * Contract for every rescore-profile variant: it reports the variant's kind and, by default, wraps
 * the variant itself in a new RescoreProfile.
 */
package co.elastic.clients.elasticsearch.core.search;

import co.elastic.clients.json.JsonpSerializable;

/**
 * {@link RescoreProfile} variant kind.
 *
 * @see RescoreProfile
 */
public interface RescoreProfileVariant extends JsonpSerializable {

    /**
     * The {@link RescoreProfile} variant kind.
     */
    RescoreProfile.Kind _rescoreProfileKind();

    /**
     * Create a {@link RescoreProfile} of this variant.
     */
    default RescoreProfile _toRescoreProfile() {
        return new RescoreProfile(this);
    }

}
