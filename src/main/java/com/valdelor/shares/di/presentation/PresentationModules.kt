/*
 * Declares a Kodein module that wires the messaging screens' adapters and view models into the
 * container. The two adapters bound with plain singleton live as long as the container; every
 * other binding is scoped with AndroidLifecycleScope, so one instance is kept per Fragment or
 * FragmentActivity lifecycle and released with it. View models are built inside ServiceHolder
 * helpers or a ViewModelProvider factory. Each instance() argument is resolved by Kodein from the
 * constructor parameter's type, so a new constructor parameter needs a matching binding somewhere
 * in the container.
 */
package com.valdelor.shares.di.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valdelor.shares.message.presentation.chat.ChatMessageViewModel
import com.valdelor.shares.message.presentation.chat.ChatViewModel
import com.valdelor.shares.message.presentation.chat.ui.layout.message.ChatMessageAdapter
import com.valdelor.shares.message.presentation.chat.ui.layout.message.adapter.ChatMessageAdapter as MessageItemProvider
import com.valdelor.shares.message.presentation.chatroom.ChatRoomViewModel
import com.valdelor.shares.message.presentation.call.trtc.TrtcCallViewModel
import com.valdelor.shares.message.presentation.conversation.ConversationViewModel
import com.valdelor.shares.message.presentation.conversation.adapter.ConversationAdapter
import androidx.lifecycle.ViewModelProvider
import app.common.di.holder.ServiceHolder
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

val module = DI.Module(name = "MessagePresentationModule") {

    // One adapter instance is handed to every injector of this container rather than created per
    // screen.
    bind<ConversationAdapter>() with singleton {
        ConversationAdapter()
    }

    // Shared with the host activity when the fragment is attached to one
    bind<ConversationViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vmFragment(context) {
            ConversationViewModel(
                instance(),
                instance()
            )
        }
    }

    // Unlike the adapter-package ChatMessageAdapter bound at the end, this one is recreated for
    // each fragment lifecycle.
    bind<ChatMessageAdapter>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ChatMessageAdapter(
            instance()
        )
    }

    bind<ChatMessageViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vm(context) {
            ChatMessageViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    bind<ChatRoomViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vm(context) {
            ChatRoomViewModel(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    bind<ChatViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vmFragment(context) {
            ChatViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
    // Second binding for the same type, chosen when the injection context is a FragmentActivity;
    // ViewModelProvider returns the ChatViewModel already stored for that activity and runs the
    // factory only on first request, so the instance survives configuration changes.
    bind<ChatViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, ServiceHolder.factory {
            ChatViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }).get(ChatViewModel::class.java)
    }

    // The same pair of bindings as ChatViewModel, letting both fragment and activity hosts resolve
    // a TrtcCallViewModel.
    bind<TrtcCallViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ServiceHolder.vmFragment(context) {
            TrtcCallViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    bind<TrtcCallViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context, ServiceHolder.factory {
            TrtcCallViewModel(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }).get(TrtcCallViewModel::class.java)
    }


    // MessageItemProvider is the import alias for the adapter-package ChatMessageAdapter, needed
    // because both adapter classes share a simple name.
    bind<MessageItemProvider>() with singleton {
        MessageItemProvider(
            instance()
        )
    }

}
