/*
 * A file-tree walk visitor that records directories in a caller-supplied set. Each directory is
 * added when it is entered, and the parent of each visited file is added as well. Because the set
 * is a HashSet, a directory reached both ways is stored once.
 */
package app.tvremote.io;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashSet;

public final class DirectoryCollector extends SimpleFileVisitor {
    public final HashSet paths;

    public DirectoryCollector(HashSet hashSet) {
        this.paths = hashSet;
    }

    @Override
    public final FileVisitResult preVisitDirectory(Object obj, BasicFileAttributes basicFileAttributes) {
        Path path = (Path) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "dir");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(basicFileAttributes, "attrs");
        // Directories are recorded before their contents are walked, and CONTINUE keeps the walk
        // going into them.
        this.paths.add(path);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public final FileVisitResult visitFile(Object obj, BasicFileAttributes basicFileAttributes) {
        Path path = (Path) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "file");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(basicFileAttributes, "attrs");
        Path parent = path.getParent();
        // A file path with no parent, such as a bare relative name, adds nothing.
        if (parent != null) {
            this.paths.add(parent);
        }
        return FileVisitResult.CONTINUE;
    }
}
