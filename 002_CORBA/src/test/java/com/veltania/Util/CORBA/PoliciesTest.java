/*
 * Checks that Policies.setTimeout returns a separate reference to the same object that carries a
 * 1500 ms timeout policy, while the original reference still has no such policy.
 */
package com.veltania.Util.CORBA;

import static org.junit.jupiter.api.Assertions.*;

import com.veltania.CORBA.ORB;
import com.veltania.CORBA.TimeoutPolicy;
import org.junit.jupiter.api.Test;

class PoliciesTest
{
    @Test
    void setTimeoutGivesNewReferenceWithTimeout()
    {
        org.omg.CORBA.ORB orb = ORBManager.ORB();
        org.omg.CORBA.Object obj = orb.string_to_object("corbaloc::localhost:2809/NameService");
        // Policies is built with the ORB before setTimeout is used, the same order ShowReferences
        // keeps.
        new Policies(orb);

        org.omg.CORBA.Object ref = Policies.setTimeout(obj, 1500);

        assertNotSame(obj, ref);
        assertEquals(orb.object_to_string(obj), orb.object_to_string(ref));
        assertEquals(1500, ((TimeoutPolicy)ref._get_policy(ORB.TIMEOUT_POLICY_TYPE)).timeout());
        assertThrows(org.omg.CORBA.INV_POLICY.class, () -> obj._get_policy(ORB.TIMEOUT_POLICY_TYPE));
    }
}
