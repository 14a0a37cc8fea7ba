/*
 * Builds the navigation actions that leave the dynamic circle screen. The companion's factory
 * methods return NavDirections: bare action IDs where no arguments are needed, and private
 * argument-carrying classes for the report and filter screens. Each of those classes packs its
 * fields into a Bundle under fixed keys when the navigation library asks for arguments, so the
 * receiving screens must read the same key names. The private constructor leaves the companion as
 * the only way to get these actions.
 */
package com.valdelor.shares.find.presentation.dynamic

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valdelor.apollo.type.ReportableTypes
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.R
import java.io.Serializable

class DynamicCircleDirections private constructor() {
    companion object CircleDirectionsFactory {
        /**
         * The action carries only its ID, so the destination receives no arguments from this call.
         */
        fun openDefault(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_DynamicCircleFragment)
        }

        fun toDynamicRelease(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_DynamicCircleFragment_to_DynamicReleaseFragment)
        }

        /**
         * Nothing is validated here; a type that cannot be stored only fails later, when
         * getArguments is called.
         */
        fun toReportFragment(type: ReportableTypes, reportableId: String, userName: String?): NavDirections {
            return ActionToReportFragment(
                type = type,
                reportableId = reportableId,
                userName = userName
            )
        }

        /**
         * enterFragmentId and enableCity travel as primitives, while filter may be null.
         */
        fun toFilterFragment(enterFragmentId: Int, enableCity: Boolean, filter: Filter?): NavDirections {
            return ActionToFilterFragment(
                enterFragmentId = enterFragmentId,
                enableCity = enableCity,
                filter = filter
            )
        }
    }

    /**
     * Holds the report arguments under the keys "type", "reportableId" and "userName".
     */
    private class ActionToReportFragment(
        val type: ReportableTypes,
        val reportableId: String,
        val userName: String?
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_DynamicCircleFragment_to_ReportFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check is made against the declared class, not the runtime value, so every
            // instance takes the same branch; if ReportableTypes is neither Parcelable nor
            // Serializable, building the arguments throws instead of navigating.
            if (Parcelable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ReportableTypes::class.java)) {
                    throw UnsupportedOperationException(ReportableTypes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("type", this.type)
            }
            result.putString("reportableId", this.reportableId)
            // userName is written even when null, so the key is present with a null value.
            result.putString("userName", this.userName)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class comparison means only another ActionToReportFragment can be equal, and
            // then all three fields must match.
            if (other == null || javaClass != other.javaClass) return false
            val that = other as ActionToReportFragment

            if (type != that.type) return false
            if (reportableId != that.reportableId) return false
            if (userName != that.userName) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the 31 multiplier; a null userName contributes 0.
            var result = type.hashCode()
            result = 31 * result + reportableId.hashCode()
            result = 31 * result + (userName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionDynamicCircleFragmentToReportFragment(type=$type, reportableId=$reportableId, userName=$userName)"
        }
    }

    private class ActionToFilterFragment(
        val enterFragmentId: Int,
        val enableCity: Boolean,
        val filter: Filter?
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_DynamicCircleFragment_to_filterFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The keys "enterFragmentId", "enableCity" and "filter" must match the names the
            // filter screen reads.
            result.putInt("enterFragmentId", this.enterFragmentId)
            result.putBoolean("enableCity", this.enableCity)
            // When filter is null, the "filter" key is still written and holds null.
            if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
                result.putParcelable("filter", this.filter)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                    throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("filter", this.filter as Serializable?)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as ActionToFilterFragment

            if (enterFragmentId != that.enterFragmentId) return false
            if (enableCity != that.enableCity) return false
            if (filter != that.filter) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: enterFragmentId 2, enableCity true and filter null give 2, then 31*2+1 =
            // 63, then 31*63+0 = 1953.
            var result = enterFragmentId
            result = 31 * result + if (enableCity) 1 else 0
            result = 31 * result + (filter?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionDynamicCircleFragmentToFilterFragment(enterFragmentId=$enterFragmentId, enableCity=$enableCity, filter=$filter)"
        }
    }
}
