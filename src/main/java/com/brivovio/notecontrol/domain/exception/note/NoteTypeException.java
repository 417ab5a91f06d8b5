package com.brivovio.notecontrol.domain.exception.note;

/**
 * The field errors of one kind of entity; each one is told apart by its type alone.
 */
public abstract class NoteTypeException extends Exception {

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class ArticlesEmpty extends NoteTypeException {
        public ArticlesEmpty() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class ClientEmpty extends NoteTypeException {
        public ClientEmpty() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class NoteEmpty extends NoteTypeException {
        public NoteEmpty() {
            super();
        }
    }
}
