// Stand-in for the vendor's singleton ORB, which no package serves. It implements the deprecated
// create_dyn_any(Any), which openjdk-orb leaves unimplemented, by handing on to openjdk-orb's
// DynamicAny and showing the result through the old org.omg.CORBA.DynAny interfaces.
package com.veltania.CORBA;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.omg.CORBA.TCKind;

public class ORBSingleton extends com.sun.corba.se.impl.orb.ORBSingleton {
  private org.omg.DynamicAny.DynAnyFactory factory_;

  public synchronized org.omg.CORBA.DynAny create_dyn_any(org.omg.CORBA.Any value) {
    if (factory_ == null)
      factory_ = new com.sun.corba.se.impl.dynamicany.DynAnyFactoryImpl(this);
    try {
      org.omg.CORBA.TypeCode type = value.type();
      org.omg.CORBA.TypeCode original = getOriginalType(type);
      if (original != type) {
        // openjdk-orb does not read a value through its typedef, so the value is copied into an
        // Any of the original type; type() still gives the typedef.
        org.omg.CORBA.portable.OutputStream out = create_output_stream();
        value.write_value(out);
        value = create_any();
        value.read_value(out.create_input_stream(), original);
      }
      return wrap(factory_.create_dyn_any(value), type, original.kind());
    } catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex) {
      throw new org.omg.CORBA.BAD_PARAM(ex.toString());
    }
  }

  private static org.omg.CORBA.TypeCode getOriginalType(org.omg.CORBA.TypeCode tc) {
    try {
      while (tc.kind() == TCKind.tk_alias)
        tc = tc.content_type();
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
    }
    return tc;
  }

  /**
   * Shows a DynamicAny value through the old interface of its kind, forwarding each call by name.
   */
  private org.omg.CORBA.DynAny wrap(org.omg.DynamicAny.DynAny dynAny, org.omg.CORBA.TypeCode type,
                                    TCKind kind) {
    Class face;
    switch (kind.value()) {
    case TCKind._tk_struct:
    case TCKind._tk_except:
      face = org.omg.CORBA.DynStruct.class;
      break;
    case TCKind._tk_union:
      face = org.omg.CORBA.DynUnion.class;
      break;
    case TCKind._tk_enum:
      face = org.omg.CORBA.DynEnum.class;
      break;
    case TCKind._tk_sequence:
      face = org.omg.CORBA.DynSequence.class;
      break;
    case TCKind._tk_array:
      face = org.omg.CORBA.DynArray.class;
      break;
    default:
      face = org.omg.CORBA.DynAny.class;
    }
    InvocationHandler handler = (proxy, method, args) -> {
      String name = method.getName();
      if (name.equals("type"))
        return type;
      if (name.equals("value_as_string") && args == null)
        name = "get_as_string";
      else if (name.equals("length") && args == null)
        name = "get_length";
      Method target = findMethod(dynAny, name, method.getParameterTypes());
      Object result;
      try {
        result = target.invoke(dynAny, args);
      } catch (InvocationTargetException ex) {
        if (ex.getCause() instanceof org.omg.DynamicAny.DynAnyPackage.TypeMismatch)
          throw new org.omg.CORBA.DynAnyPackage.TypeMismatch();
        throw ex.getCause();
      }
      if (result instanceof org.omg.DynamicAny.DynAny)
        return create_dyn_any(((org.omg.DynamicAny.DynAny)result).to_any());
      return result;
    };
    return (org.omg.CORBA.DynAny)Proxy.newProxyInstance(face.getClassLoader(),
                                                        new Class[] { face }, handler);
  }

  /**
   * Finds the public method of the DynamicAny interfaces that the value implements.
   */
  private static Method findMethod(Object target, String name, Class[] parameters)
    throws NoSuchMethodException {
    for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
      for (Class face : c.getInterfaces()) {
        try {
          return face.getMethod(name, parameters);
        } catch (NoSuchMethodException ex) {
        }
      }
    }
    return Object.class.getMethod(name, parameters);
  }
}
