// Stand-in for the image slider's page transform type (R8 name); the stand-in slider switches pages without a transform.
package ha;

public enum a_2 {
    DEPTHTRANSFORMATION
}
