// Stand-in for the maker's JPA library, which can't be had here.
package com.ai.abc.jpa.model;

/**
 * Base class of the entities that the view-model engine's callbacks handle.
 */
public abstract class AbstractEntity {
}
