package com.brivovio.notecontrol.domain.exception.note;

/**
 * This carries no message or cause. It is identified by its type alone.
 */
public final class NoteTypeException$ArticlesEmpty extends Exception {
    public NoteTypeException$ArticlesEmpty() {
        super();
    }
}
