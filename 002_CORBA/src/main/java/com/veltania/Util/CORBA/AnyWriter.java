/*
 * Renders CORBA TypeCodes as IDL-style declarations and Any or DynAny values as indented text on a
 * PrintWriter. print(TypeCode) writes a full declaration, while printName writes only the type
 * reference used inside other declarations. printDynAny walks a value recursively by its kind,
 * descending into arrays, sequences, structs, exceptions and unions through their components.
 * Indentation is shared state: level_ counts nesting, skip() writes spacing_ that many times, and
 * down() and up() are paired around nested output. Any values are turned into DynAny through the
 * ORB created in the constructor, and union case labels are printed the same way.
 */
package com.veltania.Util.CORBA;

/**
 * Utility class to write a DynAny structure, TypeCode or Any in IDL format.
 **/
public class AnyWriter {
  /**
   * Nesting depth read by skip(); it is not clamped, so a negative level simply makes skip() write
   * nothing.
   */
  private int level_ = 0;
  private String spacing_ = "  ";
  private java.io.PrintWriter out_;
  private org.omg.CORBA.ORB orb_;

  /**
   * Maps a TCKind to its IDL keyword for kinds with no branch of their own; a kind missing from
   * the table concatenates as the text null.
   */
  private static java.util.Hashtable typeNames_ = new java.util.Hashtable();

  static {
    typeNames_.put(org.omg.CORBA.TCKind.tk_null, "null");
    typeNames_.put(org.omg.CORBA.TCKind.tk_void, "void");
    typeNames_.put(org.omg.CORBA.TCKind.tk_short, "short");
    typeNames_.put(org.omg.CORBA.TCKind.tk_ushort, "unsigned short");
    typeNames_.put(org.omg.CORBA.TCKind.tk_long, "long");
    typeNames_.put(org.omg.CORBA.TCKind.tk_ulong, "unsigned long");
    typeNames_.put(org.omg.CORBA.TCKind.tk_float, "float");
    typeNames_.put(org.omg.CORBA.TCKind.tk_double, "double");
    typeNames_.put(org.omg.CORBA.TCKind.tk_boolean, "boolean");
    typeNames_.put(org.omg.CORBA.TCKind.tk_char, "char");
    typeNames_.put(org.omg.CORBA.TCKind.tk_octet, "octet");
    typeNames_.put(org.omg.CORBA.TCKind.tk_any, "any");
    typeNames_.put(org.omg.CORBA.TCKind.tk_TypeCode, "TypeCode");
    typeNames_.put(org.omg.CORBA.TCKind.tk_Principal, "Principal");
    typeNames_.put(org.omg.CORBA.TCKind.tk_objref, "objref");
    typeNames_.put(org.omg.CORBA.TCKind.tk_struct, "struct");
    typeNames_.put(org.omg.CORBA.TCKind.tk_union, "union");
    typeNames_.put(org.omg.CORBA.TCKind.tk_enum, "enum");
    typeNames_.put(org.omg.CORBA.TCKind.tk_string, "string");
    typeNames_.put(org.omg.CORBA.TCKind.tk_sequence, "sequence");
    typeNames_.put(org.omg.CORBA.TCKind.tk_array, "array");
    typeNames_.put(org.omg.CORBA.TCKind.tk_alias, "alias");
    typeNames_.put(org.omg.CORBA.TCKind.tk_except, "exception");
  }

  /**
   * Follows the alias chain through content_type until a non-alias kind is reached, so typedef A
   * of typedef B of long yields long. printDynAny dispatches on this result while its type header
   * still shows the alias name.
   */
  private static org.omg.CORBA.TypeCode
  getOriginalType(org.omg.CORBA.TypeCode tc) {
    org.omg.CORBA.TypeCode result = tc;

    try {
      while (result.kind() == org.omg.CORBA.TCKind.tk_alias)
        result = result.content_type();
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }

    return result;
  }

  /**
   * Sets the writer for printing output which defaults to
   * <CODE>System.Out</CODE>.
   **/
  public void setWriter(java.io.PrintWriter out) {
    out_ = out;
  }

  /**
   * Returns the writer used for printing output which defaults to
   * <CODE>System.Out</CODE>.
   **/
  public java.io.PrintWriter getWriter() {
    return out_;
  }

  /**
   * Flush the output.
   **/
  public void flush() {
    out_.flush();
  }

  /**
   * Sets the string used to increment the indentation of output. Default
   * is two spaces.
   **/
  public void setSpacing(String spacing) {
    spacing_ = spacing;
  }

  /**
   * Returns the string used to increment the indentation of output.
   **/
  public String getSpacing() {
    return spacing_;
  }

  /**
   * Decrements the idendation level.
   * @see AnyWriter#down
   **/
  public void up() {
    level_--;
  }

  /**
   * Increments the idendation level. Output is indented depending on
   * the number of times you called <CODE>down</CODE>.
   * @see AnyWriter#skip
   * @see AnyWriter#up
   **/
  public void down() {
    level_++;
  }

  /**
   * Prints the spaces to skip to the current level and returns the
   * writer.
   * @see AnyWriter#up
   * @see AnyWriter#down
   **/
  public java.io.PrintWriter skip() {
    // Writes only the indentation with no newline, so callers continue printing on the same line
    // through the returned writer.
    for (int i=0; i < level_; i++)
      out_.print(spacing_);
    return out_;
  }

  /**
   * Creates a native OMG IDL type definition from the specified
   * TypeCode.
   **/
  public void print(org.omg.CORBA.TypeCode tc) {
    // Each branch starts with skip() and the single println at the end closes the declaration; if
    // BadKind or Bounds is thrown, output stops mid-line and no newline is written.
    org.omg.CORBA.TCKind kind = tc.kind();

    try {
      switch (kind.value()) {

      case org.omg.CORBA.TCKind._tk_string: {
        skip().print("string");
        int length = tc.length();
        // A bound of 0 means an unbounded string, so no bound is shown; a bound of 10 prints
        // string<10>.
        if (length != 0)
          out_.print("<" + length + ">");
        break;
      }

      case org.omg.CORBA.TCKind._tk_array: {
        skip();
        printName(tc.content_type());
        int length = tc.length();
        // Prints the element type followed by the size, e.g. long[5]; the array itself has no name
        // here.
        out_.print("[" + length + "]");
        break;
      }

      case org.omg.CORBA.TCKind._tk_sequence: {
        skip().print("sequence<");
        printName(tc.content_type());
        int length = tc.length();
        if (length != 0)
          out_.print(", " + length);
        out_.print(">");
        break;
      }

      case org.omg.CORBA.TCKind._tk_alias: {
        skip().print("typedef ");
        printName(tc.content_type());
        // The aliased type comes first and the alias name last, e.g. typedef long Age;.
        out_.print(" " + tc.name() + ";");
        break;
      }

      case org.omg.CORBA.TCKind._tk_except:
      case org.omg.CORBA.TCKind._tk_struct: {
        // typeNames_ supplies the keyword, struct or exception, for both kinds sharing this
        // branch.
        skip().println("" + typeNames_.get(kind) + " " +
                                   tc.name() + " {");

        int memberCount = tc.member_count();

        down();

        for (int i=0; i < memberCount; i++) {
          skip();
          printName(tc.member_type(i));
          out_.println(" " + tc.member_name(i) + ";");
        }

        // Restoring the level before the closing brace aligns "};" with the header line.
        up();
        skip().print("};");
        break;
      }

      case org.omg.CORBA.TCKind._tk_objref:
        skip().print("interface " + tc.name() + ";");
        break;

      case org.omg.CORBA.TCKind._tk_enum: {
        // Enums stay on one line with members separated by commas, e.g. enum Color {RED, GREEN};.
        skip().print("enum " + tc.name() + " {");

        int memberCount = tc.member_count();

        for (int i=0; i < memberCount; i++) {
          if (i != 0)
            out_.print(", ");
          out_.print(tc.member_name(i));
        }
        out_.print("};");
        break;
      }

      case org.omg.CORBA.TCKind._tk_union: {

        skip().print("union " + tc.name() + " switch(");
        printName(tc.discriminator_type());
        out_.println(") {");

        int memberCount = tc.member_count();

        down();

        for (int i=0; i < memberCount; i++) {
          org.omg.CORBA.Any label = tc.member_label(i);
          // Following the CORBA convention for union TypeCodes, a label Any holding an octet marks
          // the default member.
          if (label.type().kind() == org.omg.CORBA.TCKind.tk_octet) {
            skip().print("default");
          } else {
            skip().print("case ");
            // Other labels are rendered without their type, so a member reads like case 3: long
            // x;.
            printDynAny(orb_.create_dyn_any(label), false);
          }
          out_.print(": ");
          printName(tc.member_type(i));
          out_.println(" " + tc.member_name(i) + ";");
        }

        up();
        skip().print("};");
        break;
      }

      default:
        skip().print("" + typeNames_.get(kind));
        break;
      }

      out_.println();
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    } catch (org.omg.CORBA.TypeCodePackage.Bounds ex) {
    }
  }

  /**
   * Prints the name of the type described by the specified TypeCode.
   **/
  public void printName(org.omg.CORBA.TypeCode tc) {
    org.omg.CORBA.TCKind kind = tc.kind();

    try {
      // Named kinds print only their name; string, array and sequence are built recursively, so
      // nesting gives forms such as sequence<sequence<long>, 4>. BadKind is swallowed, leaving any
      // partial output.
      switch (kind.value()) {
      case org.omg.CORBA.TCKind._tk_struct:
      case org.omg.CORBA.TCKind._tk_objref:
      case org.omg.CORBA.TCKind._tk_union:
      case org.omg.CORBA.TCKind._tk_alias:
      case org.omg.CORBA.TCKind._tk_enum:
      case org.omg.CORBA.TCKind._tk_except:
        out_.print(tc.name());
        break;

      case org.omg.CORBA.TCKind._tk_string: {
        out_.print("string");
        int length = tc.length();
        if (length != 0)
          out_.print("<" + length + ">");
        break;
      }

      case org.omg.CORBA.TCKind._tk_array: {
        printName(tc.content_type());
        int length = tc.length();
        out_.print("[" + length + "]");
        break;
      }

      case org.omg.CORBA.TCKind._tk_sequence: {
        out_.print("sequence<");
        printName(tc.content_type());
        int length = tc.length();
        if (length != 0)
          out_.print(", " + length);
        out_.print(">");
        break;
      }

      default:
        out_.print("" + typeNames_.get(kind));
        break;
      }

    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
  }

  /**
   * Creates a text-based representation from the specified DynAny.
   **/
  public void print(org.omg.CORBA.DynAny dynAny) {
    // Top-level entry: indents, shows the type, and ends the line.
    skip();
    printDynAny(dynAny, true);
    out_.println();
  }

  /**
   * Creates a text-based representation from the specified DynAny,
   * showing its type.
   **/
  public void printDynAny(org.omg.CORBA.DynAny dynAny) {
    printDynAny(dynAny, true);
  }

  /**
   * Creates a text-based representation from the specified DynAny.
   * @param showType	if true, the type of the DynAny will be shown.
   **/
  public void printDynAny(org.omg.CORBA.DynAny dynAny, boolean showType) {
    // With showType the output takes the form Type(value), using the possibly aliased type for the
    // name.
    if (showType) {
      printName(dynAny.type());
      out_.print("(");
    }

    // Rewinding puts the current position on the first component so composite branches start at
    // index 0; the rewind below leaves the DynAny at its start again for later reads.
    dynAny.rewind();
    org.omg.CORBA.TypeCode tc = getOriginalType(dynAny.type());
    org.omg.CORBA.TCKind kind = tc.kind();

    try {
      switch (kind.value()) {
      case org.omg.CORBA.TCKind._tk_any:
        // The nested Any is converted to a new DynAny through the ORB and printed recursively.
        printAny(dynAny.get_any(), showType);
        break;

      case org.omg.CORBA.TCKind._tk_TypeCode:
        printName(dynAny.get_typecode());
        break;

      case org.omg.CORBA.TCKind._tk_objref:
        // References are shown only as nil or <object>; the reference itself is not printed.
        if (dynAny.get_reference() == null)
          out_.print("nil");
        else
          out_.print("<object>");
        break;

      case org.omg.CORBA.TCKind._tk_enum: {
        org.omg.CORBA.DynEnum dynEnum = org.omg.CORBA.DynEnumHelper.
          narrow(dynAny);
        out_.print(dynEnum.value_as_string());
        break;
      }

      case org.omg.CORBA.TCKind._tk_string: {
        out_.print(dynAny.get_string());
        break;
      }

      case org.omg.CORBA.TCKind._tk_array: {
        org.omg.CORBA.DynArray array = org.omg.CORBA.DynArrayHelper.
          narrow(dynAny);

        // The element count comes from the unaliased TypeCode; current_component reads each
        // element and next() advances the cursor.
        for (int i=0; i < tc.length(); i++) {
          if (i != 0)
            out_.print(", ");
          org.omg.CORBA.DynAny current = array.current_component();
          printDynAny(current, showType);
          array.next();
        }
        break;
      }

      case org.omg.CORBA.TCKind._tk_sequence: {
        org.omg.CORBA.DynSequence sequence = org.omg.CORBA.DynSequenceHelper.
          narrow(dynAny);

        // Sequences use the DynSequence's current length rather than the TypeCode bound.
        for (int i=0; i < sequence.length(); i++) {
          if (i != 0)
            out_.print(", ");
          org.omg.CORBA.DynAny current = sequence.current_component();
          printDynAny(current, showType);
          sequence.next();
        }
        break;
      }

      case org.omg.CORBA.TCKind._tk_except:
      case org.omg.CORBA.TCKind._tk_struct: {
        org.omg.CORBA.DynStruct struct = org.omg.CORBA.DynStructHelper.
          narrow(dynAny);

        // Each field goes on its own line as name = value one level deeper; the final skip() puts
        // the closing parenthesis at the outer indentation, e.g. Point( / x = long(1) / y =
        // long(2) / ).
        out_.println();

        down();

        int memberCount = tc.member_count();

        for (int i=0; i < memberCount; i++) {
          String name = struct.current_member_name();
          skip().print(name + " = ");

          org.omg.CORBA.DynAny current = struct.current_component();
          printDynAny(current, showType);
          out_.println();
          struct.next();
        }

        up();
        skip();
        break;
      }

      case org.omg.CORBA.TCKind._tk_union: {
        org.omg.CORBA.DynUnion union = org.omg.CORBA.DynUnionHelper.
          narrow(dynAny);

        out_.println();

        down();

        // A DynUnion has two components in order, the discriminator and then the active member;
        // next() moves from the first to the second.
        org.omg.CORBA.DynAny discriminator = union.current_component();
        skip().print("discriminator = ");
        printDynAny(discriminator, showType);
        out_.println();

        union.next();

        org.omg.CORBA.DynAny member = union.current_component();
        String name = union.member_name();
        skip().print(name + " = ");
        if (member != null)
          printDynAny(member, showType);
        else
          out_.println("not initialized");
        out_.println();

        up();
        skip();
        break;
      }

      case org.omg.CORBA.TCKind._tk_short:
        out_.print(dynAny.get_short());
        break;

      case org.omg.CORBA.TCKind._tk_long:
        out_.print(dynAny.get_long());
        break;

      case org.omg.CORBA.TCKind._tk_ushort: {
        int s = dynAny.get_ushort();
        // The unsigned value arrives in a Java short, so negative values are shifted up by 65536,
        // e.g. -1 becomes 65535.
        if (s < 0)
          s += 65536;
        out_.print(s);
        break;
      }

      case org.omg.CORBA.TCKind._tk_ulong: {
        // Unsigned long values may come back negative; map them to
        // their unsigned value.
        long l = dynAny.get_ulong();
        // l is a long, so the addition cannot overflow; -2 becomes 4294967294.
        if (l < 0)
          l += 4294967296l;
        out_.print(l);
        break;
      }

      case org.omg.CORBA.TCKind._tk_float:
        out_.print(dynAny.get_float());
        break;

      case org.omg.CORBA.TCKind._tk_double:
        out_.print(dynAny.get_double());
        break;

      case org.omg.CORBA.TCKind._tk_char:
        out_.print(dynAny.get_char());
        break;

      case org.omg.CORBA.TCKind._tk_octet: {
        short s = dynAny.get_octet();
        // The octet arrives as a signed byte, so -1 becomes 255 and -128 becomes 128.
        if (s < 0)
          s += 256;
        out_.print(s);
        break;
      }

      case org.omg.CORBA.TCKind._tk_null:
        out_.print("<null>");
        break;

      case org.omg.CORBA.TCKind._tk_void:
        out_.print("<void>");
        break;

      case org.omg.CORBA.TCKind._tk_boolean:
        // Booleans are printed in IDL literal form.
        out_.print(dynAny.get_boolean() ? "TRUE" : "FALSE");
        break;

      default:
        // This unchecked exception is not caught by the handlers below, so the final rewind and
        // closing parenthesis are skipped for any kind without a branch.
        throw new RuntimeException("unsupported type kind");
      }
    } catch (org.omg.CORBA.DynAnyPackage.TypeMismatch ex) {
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }

    // Reached also after a swallowed TypeMismatch or BadKind, in which case the value part stays
    // empty but the type wrapper is still closed.
    dynAny.rewind();

    if (showType)
      out_.print(")");
  }

  /**
   * Creates a text-based representation from the specified Any.
   **/
  public void print(org.omg.CORBA.Any any) {
    // Converts through the ORB and prints as an indented, typed line.
    print(orb_.create_dyn_any(any));
  }

  /**
   * Creates a text-based representation from the specified Any.
   * @param showType	if true, the type of the Any will be shown.
   **/
  public void printAny(org.omg.CORBA.Any any, boolean showType) {
    printDynAny(orb_.create_dyn_any(any), showType);
  }

  /**
   * Creates a text-based representation of the specified Any array.
   * The types are shown if <CODE>showType</CODE> is true.
   **/
  public void print(org.omg.CORBA.Any[] any, boolean showType) {
    // All values share one line, each preceded by two fixed spaces rather than spacing_, with a
    // single newline at the end.
    for (int i=0; i < any.length; i++) {
      out_.print("  ");
      printAny(any[i], showType);
    }
    out_.println();
  }

  /**
   * Constructs an AnyWriter. Output is by default directed to the
   * standard output.
   **/
  public AnyWriter() {
    // The PrintWriter is created with autoflush, so each println reaches standard output at once.
    this(new java.io.PrintWriter(System.out, true));
  }

  /**
   * Constructs an AnyWriter with the given PrintWriter to use as
   * output.
   **/
  public AnyWriter(java.io.PrintWriter out) {
    out_ = out;
    // The no-argument ORB.init() returns the singleton ORB, used here only to create DynAny
    // objects.
    orb_ = org.omg.CORBA.ORB.init();
  }
}
