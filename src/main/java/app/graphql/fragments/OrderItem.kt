package app.graphql.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter


/**
 * Holds one reusable Function1 singleton per nested type, each delegating to that type's companion
 * invoke. Because they are objects, one instance is shared by every read instead of a new lambda
 * per call.
 */
class OrderItem {
    object UserReader : Function1<ResponseReader, User> {
        override fun invoke(reader: ResponseReader): User {
            return User.invoke(reader)
        }
    }
    object AvatarReader : Function1<ResponseReader, Avatar> {
        override fun invoke(reader: ResponseReader): Avatar {
            return Avatar.invoke(reader)
        }
    }
    object Avatar1Reader : Function1<ResponseReader, Avatar1> {
        override fun invoke(reader: ResponseReader): Avatar1 {
            return Avatar1.invoke(reader)
        }
    }
    object ThemeItemReader : Function1<ResponseReader, ThemeItem> {
        override fun invoke(reader: ResponseReader): ThemeItem {
            return ThemeItem.invoke(reader)
        }
    }
    object CategoryReader : Function1<ResponseReader, Category> {
        override fun invoke(reader: ResponseReader): Category {
            return Category.invoke(reader)
        }
    }
    object CreatorReader : Function1<ResponseReader, Creator> {
        override fun invoke(reader: ResponseReader): Creator {
            return Creator.invoke(reader)
        }
    }
    object ExtendsReader : Function1<ResponseReader, Extends> {
        override fun invoke(reader: ResponseReader): Extends {
            return Extends.invoke(reader)
        }
    }
    object AsServiceOrderOfflineReader : Function1<ResponseReader, AsServiceOrderOffline> {
        override fun invoke(reader: ResponseReader): AsServiceOrderOffline {
            return AsServiceOrderOffline.invoke(reader)
        }
    }
    object AsServiceOrderVideoChatReader : Function1<ResponseReader, AsServiceOrderVideoChat> {
        override fun invoke(reader: ResponseReader): AsServiceOrderVideoChat {
            return AsServiceOrderVideoChat.invoke(reader)
        }
    }
    object Avatar2Reader : Function1<ResponseReader, Avatar2> {
        override fun invoke(reader: ResponseReader): Avatar2 {
            return Avatar2.invoke(reader)
        }
    }
    object AsViewer1Reader : Function1<ResponseReader, AsViewer1> {
        override fun invoke(reader: ResponseReader): AsViewer1 {
            return AsViewer1.invoke(reader)
        }
    }
    object UserItemReader : Function1<ResponseReader, UserItem> {
        override fun invoke(reader: ResponseReader): UserItem {
            return UserItem.invoke(reader)
        }
    }
    object AsUserReader : Function1<ResponseReader, AsUser> {
        override fun invoke(reader: ResponseReader): AsUser {
            return AsUser.invoke(reader)
        }
    }
    object AddressPointReader : Function1<ResponseReader, AddressPoint> {
        override fun invoke(reader: ResponseReader): AddressPoint {
            return AddressPoint.invoke(reader)
        }
    }
    object AsViewerReader : Function1<ResponseReader, AsViewer> {
        override fun invoke(reader: ResponseReader): AsViewer {
            return AsViewer.invoke(reader)
        }
    }
    object RegistrationReader : Function1<ResponseReader, Registration> {
        override fun invoke(reader: ResponseReader): Registration {
            return Registration.invoke(reader)
        }
    }
    /**
     * Adapts a list element to the object reader, so each Registration in a list is parsed by the
     * same RegistrationReader used for a single one.
     */
    object RegistrationListItemReader : Function1<ResponseReader.ListItemReader, Registration> {
        override fun invoke(reader: ResponseReader.ListItemReader): Registration {
            return reader.readObject<Registration>(RegistrationReader)
        }
    }

    /**
     * A null list writes no items. Otherwise elements are written in list order, each through its
     * own marshaller.
     */
    object OrderItemListWriter :Function2<List<Registration>?, ResponseWriter.ListItemWriter, Unit> {
        override fun invoke(list: List<Registration>?, listItemWriter: ResponseWriter.ListItemWriter) {
            list?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
    }
}
