/*
 * Defines how an arbitrary object attached to an edge is persisted and copied: write puts it on an
 * object stream, read rebuilds it from one, and transform adapts it when an edge is duplicated.
 * For a round trip to work, read must consume exactly what write produced, in the same order.
 */
package app.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Each method receives the edge involved, so one implementation can serve many edges.
 */
public
interface ObjectSerializer
{
    /**
     * Put an object into an ObjectOutputStream
     *
     * @param e the edge which this object serializer belongs to
     * @param o the object to be written into the stream
     * @param out the ObjectOutputStream which will then contain the representation
     * of the Object
     */
    public void write(EdgeRealizer e, Object o, ObjectOutputStream out) throws IOException;

    /**
     * Retrieves an object from an ObjectInputStream
     *
     * @param e the edge which this object serializer belongs to
     * @param in the stream
     * @return the object which is represented within the stream
     */
    public Object read(EdgeRealizer e, ObjectInputStream in)  throws IOException;

    /**
     * Transforms an object associated with the source edge
     * for use with the target edge.
     *
     * @param source the edge which is copied
     * @param o the object which is associated with the source edge
     * @param target the edge which is the copy of source
     * @return the processed object
     */
    public Object transform(EdgeRealizer source, Object o, EdgeRealizer target);
}
