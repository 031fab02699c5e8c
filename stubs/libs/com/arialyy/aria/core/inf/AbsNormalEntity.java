/*
 * Stand-in for Aria's AbsNormalEntity (old Aria core API, not served at a fitting version): the
 * file a task moves, its size and how much of it has moved.
 */
package com.arialyy.aria.core.inf;

public class AbsNormalEntity {

    private final String fileName;
    volatile long fileSize;
    volatile long currentProgress;

    public AbsNormalEntity(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
