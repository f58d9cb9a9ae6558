// Stand-in for the tectonic use-case library (com.morkim.tectonic, served only by JitPack): UndoException,
// thrown in the use case's thread when a waiting step is undone.
package com.morkim.tectonic.usecase;

public class UndoException extends Exception {

    public UndoException() {
    }
}
