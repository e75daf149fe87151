/*
 * Checks the text AnyWriter prints for type codes and for Any values of struct, union, enum,
 * sequence, alias, unsigned, octet, boolean and nested any kinds, and for arrays of Anys. Type
 * codes come from a shared ORB. Each value is made by writing its encoded form to an ORB output
 * stream and reading that back into an Any of the wanted type, so every case sets the exact value.
 * Printed text gathers in a StringWriter, and line endings are made "\n" before comparing.
 */
package com.veltania.Util.CORBA;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.OutputStream;

class AnyWriterTest
{
    /**
     * ORB.init() with no arguments gives the singleton ORB, which is enough for making type codes,
     * Anys and streams.
     */
    static final ORB orb = ORB.init();
    static final TypeCode LONG = orb.get_primitive_tc(TCKind.tk_long);
    static final TypeCode STRING = orb.get_primitive_tc(TCKind.tk_string);
    /**
     * Meters is a typedef of long; the struct and sequence cases show that members of this type
     * are printed by the alias name, not as long.
     */
    static final TypeCode METERS = orb.create_alias_tc("IDL:Meters:1.0", "Meters", LONG);
    static final TypeCode COLOR = orb.create_enum_tc("IDL:Color:1.0", "Color",
                                                     new String[] { "RED", "GREEN" });
    static final TypeCode POINT = orb.create_struct_tc("IDL:Point:1.0", "Point", new StructMember[] {
            new StructMember("x", METERS, null), new StructMember("name", STRING, null) });

    final StringWriter text = new StringWriter();
    final AnyWriter writer = new AnyWriter(new PrintWriter(text));

    /** An Any of the given type, its value read from what write puts in a stream. */
    static Any any(TypeCode type, java.util.function.Consumer<OutputStream> write)
    {
        OutputStream out = orb.create_output_stream();
        write.accept(out);
        Any result = orb.create_any();
        result.read_value(out.create_input_stream(), type);
        return result;
    }

    static Any point(int x, String name)
    {
        return any(POINT, out -> { out.write_long(x); out.write_string(name); });
    }

    /**
     * In a union type code, a label Any holding the octet 0 marks the default member, so label
     * becomes the default branch, while label 1 selects radius.
     */
    static TypeCode shape()
    {
        Any one = orb.create_any();
        one.insert_long(1);
        Any other = orb.create_any();
        other.insert_octet((byte)0);
        return orb.create_union_tc("IDL:Shape:1.0", "Shape", LONG, new UnionMember[] {
                new UnionMember("radius", one, LONG, null),
                new UnionMember("label", other, STRING, null) });
    }

    @Test
    void printsTypeCodesAsIdl()
    {
        writer.print(POINT);
        writer.print(COLOR);
        writer.print(shape());
        writer.print(orb.create_sequence_tc(5, METERS));
        writer.print(orb.create_array_tc(4, LONG));
        writer.print(METERS);
        writer.print(orb.create_exception_tc("IDL:Oops:1.0", "Oops", new StructMember[] {
                    new StructMember("why", STRING, null) }));
        writer.print(orb.create_interface_tc("IDL:Door:1.0", "Door"));
        // Each type code prints as an IDL declaration: a bounded sequence shows its bound, an
        // array its length, an alias a typedef, and an interface a forward declaration.
        assertEquals("struct Point {\n  Meters x;\n  string name;\n};\n"
                     + "enum Color {RED, GREEN};\n"
                     + "union Shape switch(long) {\n  case 1: long radius;\n  default: string label;\n};\n"
                     + "sequence<Meters, 5>\nlong[4]\ntypedef long Meters;\n"
                     + "exception Oops {\n  string why;\n};\ninterface Door;\n",
                     text.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    void printsValues()
    {
        writer.print(point(42, "home"));
        // The stream holds discriminator 1 and then a long, so the value is read as the radius
        // branch.
        writer.print(any(shape(), out -> { out.write_long(1); out.write_long(9); }));
        // An enum travels as its ordinal, so 1 prints as GREEN.
        writer.print(any(COLOR, out -> out.write_long(1)));
        writer.print(any(orb.create_sequence_tc(0, METERS),
                         out -> { out.write_ulong(2); out.write_long(3); out.write_long(4); }));
        // The values written as -1 in Java print as unsigned numbers: 65535, 4294967295 and 255.
        writer.print(any(orb.get_primitive_tc(TCKind.tk_ushort), out -> out.write_ushort((short)-1)));
        writer.print(any(orb.get_primitive_tc(TCKind.tk_ulong), out -> out.write_ulong(-1)));
        writer.print(any(orb.get_primitive_tc(TCKind.tk_octet), out -> out.write_octet((byte)-1)));
        writer.print(any(orb.get_primitive_tc(TCKind.tk_boolean), out -> out.write_boolean(true)));
        Any holder = orb.create_any();
        holder.insert_any(point(1, "a"));
        writer.print(holder);
        Any[] values = { point(2, "b"), any(METERS, out -> out.write_long(5)) };
        // With true each element prints with its type name, as Point(...) and Meters(5); with
        // false only the bare members and 5 appear, as the last lines of the expected text show.
        writer.print(values, true);
        writer.print(values, false);
        assertEquals("Point(\n  x = Meters(42)\n  name = string(home)\n)\n"
                     + "Shape(\n  discriminator = long(1)\n  radius = long(9)\n)\n"
                     + "Color(GREEN)\nsequence<Meters>(Meters(3), Meters(4))\n"
                     + "unsigned short(65535)\nunsigned long(4294967295)\noctet(255)\nboolean(TRUE)\n"
                     + "any(Point(\n  x = Meters(1)\n  name = string(a)\n))\n"
                     + "  Point(\n  x = Meters(2)\n  name = string(b)\n)  Meters(5)\n"
                     + "  \n  x = 2\n  name = b\n  5\n",
                     text.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    void unsupportedKindThrows()
    {
        // long long is not among the kinds AnyWriter prints, so printing this value throws a
        // RuntimeException.
        Any big = orb.create_any();
        big.insert_longlong(1L);
        assertThrows(RuntimeException.class, () -> writer.print(big));
    }
}
