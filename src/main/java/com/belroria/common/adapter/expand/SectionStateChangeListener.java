package com.belroria.common.adapter.expand;

/**
 * Callback interface notifying when a section expands or collapses
 */
public interface SectionStateChangeListener {
    /**
     * isOpen is the toggle's new checked state. The adapter does not update isExpanded itself.
     */
    void onSectionStateChanged(Section section, boolean isOpen);
}
